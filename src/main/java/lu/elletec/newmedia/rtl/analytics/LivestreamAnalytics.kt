/*
 * Builds the analytics parameters for a live audio stream and sends player start and end events
 * through the inherited sendEvent. buildLivestreamParams supplies the stream fields. The start and
 * end methods read their parameters from an AnalyticsProvider, and the end event also adds a
 * rounded watch time and, when a duration is given, a progress threshold.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import lu.elletec.newmedia.rtl.models.radio.Livestream
import app.push.PrefsHelper

class LivestreamAnalytics @Inject constructor(@ApplicationContext context: Context, storeHelper: PrefsHelper) :
    AnalyticsHelper(context, storeHelper) {
    private val appContext: Context = context

    /**
     * Starts from defaultParameters() and adds the fixed live-audio fields. rtl_content_id is
     * always set; the channel and language keys are set only from non-blank values.
     */
    fun buildLivestreamParams(livestream: Livestream): Map<String, Any> {
        val params = defaultParameters()
        params["rtl_content_id"] = livestream.contentId
        params["rtl_mm_media_player"] = "app"
        params["rtl_mm_type"] = "audio"
        params["rtl_mm_is_live"] = "true"
        if (!livestream.name.isNullOrBlank()) {
            params["rtl_mm_channel"] = livestream.name!!
        }
        if (!livestream.language.isNullOrBlank()) {
            params["rtl_mm_language"] = livestream.language!!
        }
        return params
    }

    fun sendPlayerStart(analyticsProvider: AnalyticsProvider) {
        sendEvent("rtl_player_start", analyticsProvider.getAnalyticsParameters())
    }

    fun sendPlayerEnd(analyticsProvider: AnalyticsProvider, watchTime: Double, duration: Double = 0.0,
                               timestamp: Long = 0L) {
        // Copies the provider's parameters into a new HashMap, so adding the watch fields never
        // writes into the map the provider returned.
        val params = HashMap(analyticsProvider.getAnalyticsParameters())
        // Math.round on a Double yields a Long, so 12.5 seconds is sent as 13 and 12.4 as 12.
        val roundedWatchTime = Math.round(watchTime)
        params["rtl_mm_watch_time"] = roundedWatchTime
        // A duration of 0.0 is the default and means no duration is known; the progress field is
        // then left out.
        if (duration != 0.0) {
            val thr = findThreshold(watchTime, duration)
            if (thr != null) {
                params["rtl_mm_watch_progress"] = thr.toString()
            }
        }
        sendEvent("rtl_player_end", params, timestamp)
    }
}
