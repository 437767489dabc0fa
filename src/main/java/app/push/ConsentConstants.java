/*
 * Log tag constant for consent handling.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class ConsentConstants {
    @NotNull
    public static final String CONSENT_TAG = "ConsentHelper";
}
