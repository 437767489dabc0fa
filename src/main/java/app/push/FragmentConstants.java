/*
 * Log tag constant for fragment handling.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class FragmentConstants {
    @NotNull
    public static final String FRAGMENT_TAG = "FragmentHelper";
}
