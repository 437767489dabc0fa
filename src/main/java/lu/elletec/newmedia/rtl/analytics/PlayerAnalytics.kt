/*
 * Turns player and ad events into analytics sends and works out watch time from the player's
 * played ranges. attachPlayerListeners registers one listener per event type, and each listener
 * sends an event built from the AnalyticsProvider's parameters. The ad begin, end and error
 * listeners also set adPlaying. trackPlayedRanges asks the player for its played ranges and sends
 * rtl_player_end from that callback, but not while adPlaying is true. buildUriParameters lays a
 * content URI's non-blank query parameters over the default parameters.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import com.theoplayer.android.api.event.ads.AdBeginEvent
import com.theoplayer.android.api.event.ads.AdEndEvent
import com.theoplayer.android.api.event.ads.AdErrorEvent
import com.theoplayer.android.api.event.ads.AdImpressionEvent
import com.theoplayer.android.api.event.ads.AdsEventTypes
import com.theoplayer.android.api.event.EventListener
import com.theoplayer.android.api.event.player.DestroyEvent
import com.theoplayer.android.api.event.player.EndedEvent
import com.theoplayer.android.api.event.player.ErrorEvent
import com.theoplayer.android.api.event.player.LoadedMetadataEvent
import com.theoplayer.android.api.event.player.PauseEvent
import com.theoplayer.android.api.event.player.PlayEvent
import com.theoplayer.android.api.event.player.PlayerEventTypes
import com.theoplayer.android.api.event.player.PlayingEvent
import com.theoplayer.android.api.event.player.SeekingEvent
import com.theoplayer.android.api.event.player.SourceChangeEvent
import com.theoplayer.android.api.event.player.WaitingEvent
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.timerange.TimeRanges
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.push.PrefsHelper

class PlayerAnalytics @Inject constructor(
    @ApplicationContext context: Context,
    storeHelper: PrefsHelper,
) : AnalyticsHelper(context, storeHelper) {
    /**
     * Set to true by AD_BEGIN and back to false by AD_END or AD_ERROR; only
     * sendEventUnlessAdPlaying reads it.
     */
    private var adPlaying = false
    private val appContext: Context = context

    fun trackPlayedRanges(player: Player,
                          analyticsProvider: AnalyticsProvider,
                          duration: Double = 0.0,
                          timestamp: Long = 0L) {
        // The end event is sent from the requestPlayed callback, not by this method directly. This
        // instance is passed along so the threshold and the ad gate come from it.
        player.requestPlayed {
            sendPlayedRanges(analyticsProvider, duration, this, timestamp, it)
        }
    }

    private fun sendPlayedRanges(
        analyticsProvider: AnalyticsProvider, duration: Double, playerAnalytics: PlayerAnalytics,
        timestamp: Long, playedRanges: TimeRanges
    ) {
        // Adds up the length of each played range: ranges [0,10] and [30,45.6] give 25.6 seconds,
        // which is then sent rounded as 26.
        var watchTime = 0.0
        val iterator = playedRanges.iterator()
        while (iterator.hasNext()) {
            val range = iterator.next()
            watchTime += range.end - range.start
        }
        val params = HashMap(analyticsProvider.getAnalyticsParameters())
        val roundedWatchTime = Math.round(watchTime)
        params["rtl_mm_watch_time"] = roundedWatchTime
        // NaN and 0.0 both mean there is no usable duration, so findThreshold is never called with
        // them and the progress field is left out.
        if (!duration.isNaN() && duration != 0.0) {
            val thr = playerAnalytics.findThreshold(watchTime, duration)
            if (thr != null) {
                params["rtl_mm_watch_progress"] = thr.toString()
            }
        }
        // This end event goes through the ad gate, so it is dropped while an ad is playing;
        // LivestreamAnalytics.sendPlayerEnd has no such gate.
        playerAnalytics.sendEventUnlessAdPlaying("rtl_player_end", params, timestamp)
    }

    fun attachPlayerListeners(player: Player, analyticsProvider: AnalyticsProvider): Player {
        player.addEventListener(PlayerEventTypes.ERROR, EventListener<ErrorEvent> {
            val msg = it.errorObject.message
            sendEvent("rtl_player_error", analyticsProvider.getAnalyticsParameters())
        })
        player.addEventListener(
            PlayerEventTypes.SOURCECHANGE,
            EventListener<SourceChangeEvent> { sendEvent("rtl_player_source_change", analyticsProvider.getAnalyticsParameters()) }
        )
        player.addEventListener(
            PlayerEventTypes.PLAY,
            EventListener<PlayEvent> { sendEvent("rtl_player_play", analyticsProvider.getAnalyticsParameters()) }
        )
        player.addEventListener(
            PlayerEventTypes.PLAYING,
            EventListener<PlayingEvent> {
                sendEvent("rtl_player_playing", analyticsProvider.getAnalyticsParameters())
            }
        )
        player.addEventListener(
            PlayerEventTypes.PAUSE,
            EventListener<PauseEvent> { sendEvent("rtl_player_pause", analyticsProvider.getAnalyticsParameters()) }
        )
        player.addEventListener(
            PlayerEventTypes.ENDED,
            EventListener<EndedEvent> { sendEvent("rtl_player_ended", analyticsProvider.getAnalyticsParameters()) }
        )
        player.addEventListener(
            PlayerEventTypes.SEEKING,
            EventListener<SeekingEvent> { }
        )
        player.addEventListener(
            PlayerEventTypes.WAITING,
            EventListener<WaitingEvent> { sendEvent("rtl_player_waiting", analyticsProvider.getAnalyticsParameters()) }
        )
        player.addEventListener(
            PlayerEventTypes.DESTROY,
            EventListener<DestroyEvent> { sendEvent("rtl_player_destroy", analyticsProvider.getAnalyticsParameters()) }
        )
        // The start event is tied to metadata loading, not to each play or resume; those send
        // rtl_player_play and rtl_player_playing instead.
        player.addEventListener(
            PlayerEventTypes.LOADEDMETADATA,
            EventListener<LoadedMetadataEvent> {
                sendEvent("rtl_player_start", analyticsProvider.getAnalyticsParameters())
            }
        )

        val ads = player.ads
        // adPlaying only gates sendEventUnlessAdPlaying. The ad events themselves always go through
        // sendEvent.
        ads.addEventListener(AdsEventTypes.AD_BEGIN, EventListener<AdBeginEvent> {
            adPlaying = true
            sendEvent("rtl_ads_ad_begin", analyticsProvider.getAnalyticsParameters())
        })
        ads.addEventListener(AdsEventTypes.AD_END, EventListener<AdEndEvent> {
            adPlaying = false
            sendEvent("rtl_ads_ad_end", analyticsProvider.getAnalyticsParameters())
        })
        ads.addEventListener(AdsEventTypes.AD_ERROR, EventListener<AdErrorEvent> {
            adPlaying = false
            // The error message is added to the map the provider returned, not to a copy, and only
            // when the message is non-empty.
            val params = analyticsProvider.getAnalyticsParameters() as HashMap<String, Any>
            val message = it.error
            if (!message.isNullOrEmpty()) {
                params["rtl_ad_err_message"] = message
            }
            sendEvent("rtl_ads_ad_error", params)
        })
        ads.addEventListener(AdsEventTypes.AD_IMPRESSION, EventListener<AdImpressionEvent> {
            sendEvent("rtl_ads_ad_impression", analyticsProvider.getAnalyticsParameters())
        })
        // Returns the same player that was passed in, so the call can be chained.
        return player
    }

    /**
     * Keeps only the entries whose value, cast to String, is not blank: {a="x", b=" "} becomes
     * {a="x"}.
     */
    private fun removeEmptyValues(params: Map<String, Any>): Map<String, Any> {
        val res = HashMap<String, Any>()
        for (entry in params) {
            val value = entry.value as String
            if (value.isNotBlank()) {
                res[entry.key] = value
            }
        }
        return res
    }

    fun buildUriParameters(contentUri: Uri): Map<String, Any> {
        val playlistParams = parseQueryParameters(contentUri)
        val params = defaultParameters()
        // putAll runs after defaultParameters(), so a query value replaces any default key with
        // the same name.
        params.putAll(removeEmptyValues(playlistParams))
        return params
    }

    // Events are suppressed while an ad is playing
    private fun sendEventUnlessAdPlaying(name: String, params: Map<String, Any>, timestamp: Long = 0L) {
        if (!adPlaying) {
            sendEvent(name, params, timestamp)
        }
    }
}
