/*
 * Ad constants: a log tag, a splash timeout of 120,000 ms (two minutes), the key under which that
 * timeout is stored, and a type string.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class AdConfig {
    @NotNull
    public static final String ADHELPER_TAG = "AdHelper";
    public static final int SPLASH_TIMEOUT_MS = 120_000;
    @NotNull
    public static final String SPLASH_TIMEOUT_KEY = "key_splash_timeout";
    @NotNull
    public static final String VAST_TYPE = "vast";
}
