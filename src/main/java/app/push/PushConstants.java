/*
 * Log tag constant for push handling.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class PushConstants {
    @NotNull
    public static final String PUSH_TAG = "PushHelper";
}
