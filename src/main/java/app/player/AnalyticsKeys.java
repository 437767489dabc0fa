/*
 * Holds two constant key strings for analytics data about content and TV programs.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsKeys {
    @NotNull
    public static final String contentIdKey = "rtl_content_id";
    @NotNull
    public static final String tvProgramName = "tv_program";
}
