/*
 * Gives the playback service its Hilt service component and fills the service's injected fields
 * inside onCreate, before MediaSessionService's own onCreate runs. componentManager() creates the
 * manager lazily. generatedComponent() asks that manager for the component, which onCreate casts
 * to the service's entry point.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt base of LivestreamPlayerService: injects it before its onCreate body runs. */
public abstract class LivestreamPlayerServiceBase extends MediaSessionService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        // The flag stops a repeated onCreate call from injecting twice.
        if (!injected) {
            injected = true;
            ((LivestreamPlayerService_GeneratedInjector) generatedComponent()).injectLivestreamPlayerService((LivestreamPlayerService) this);
        }
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking on the volatile field ensures that concurrent first calls still
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
