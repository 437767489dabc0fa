/*
 * Mutable holder of in-app message display state: a paused flag, the time of the last dismissal,
 * the id of the message being shown and the current prompt. Each getter and setter reads or writes
 * its one field directly, with no checks, no synchronization and no links between fields.
 */
package app.eldador;

import com.onesignal.inAppMessages.internal.prompt.impl.InAppMessagePrompt;

import org.jetbrains.annotations.Nullable;

public final class InAppMessageState {

    /**
     * Starts false until setPaused changes it.
     */
    private boolean paused;
    @Nullable
    private Long lastTimeInAppDismissed;
    @Nullable
    private String inAppMessageIdShowing;
    @Nullable
    private InAppMessagePrompt currentPrompt;

    @Nullable
    public final InAppMessagePrompt getCurrentPrompt() {
        return currentPrompt;
    }

    @Nullable
    public final String getInAppMessageIdShowing() {
        return inAppMessageIdShowing;
    }

    @Nullable
    public final Long getLastTimeInAppDismissed() {
        return lastTimeInAppDismissed;
    }

    public final boolean getPaused() {
        return paused;
    }

    public final void setCurrentPrompt(@Nullable InAppMessagePrompt currentPrompt) {
        this.currentPrompt = currentPrompt;
    }

    public final void setInAppMessageIdShowing(@Nullable String inAppMessageIdShowing) {
        this.inAppMessageIdShowing = inAppMessageIdShowing;
    }

    public final void setLastTimeInAppDismissed(@Nullable Long lastTimeInAppDismissed) {
        this.lastTimeInAppDismissed = lastTimeInAppDismissed;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
