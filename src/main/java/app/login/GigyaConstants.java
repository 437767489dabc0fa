/*
 * Holds one string constant, TAG, whose value is GigyaHelper.
 */
package app.login;

import org.jetbrains.annotations.NotNull;

public final class GigyaConstants {
    @NotNull
    public static final String TAG = "GigyaHelper";
}
