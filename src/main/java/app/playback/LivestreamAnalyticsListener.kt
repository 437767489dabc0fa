/*
 * Reports livestream playback to analytics. When the player moves to an item whose extras carry a
 * different Livestream, it closes out the previous stream by sending its total play time in
 * seconds. It then sets a cookie from the new stream's URL and sends a start event. The current
 * livestream is the only state. It is shared with getAnalyticsParameters, which builds parameters
 * from it or returns an empty map. release sends a final end event if a stream is still current.
 */
package app.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics
import lu.elletec.newmedia.rtl.livestreamPlayer.AudioPlayerListener
import lu.elletec.newmedia.rtl.models.radio.Livestream

@UnstableApi
class LivestreamAnalyticsListener(
    private val playbackStatsListener: PlaybackStatsListener,
    private val analyticsHelper: LivestreamAnalytics,
) : AudioPlayerListener, AnalyticsHelper.AnalyticsProvider {
    private var currentLivestream: Livestream? = null

    private fun reportPlaybackStats() {
        val totalPlayTimeMs = playbackStatsListener.playbackStats?.totalPlayTimeMs
        // Milliseconds become fractional seconds, e.g. 90500 ms gives 90.5. When no stats exist,
        // nothing is sent.
        val totalPlayTimeS = totalPlayTimeMs?.div(1000.0)
        totalPlayTimeS?.let { analyticsHelper.sendPlayerEnd(this, it) }
    }

    override fun getAnalyticsParameters(): Map<String, Any> {
        return currentLivestream?.let { analyticsHelper.buildLivestreamParams(it) } ?: hashMapOf()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        val livestream =
            mediaItem?.mediaMetadata?.extras?.getParcelable<Livestream>("player_metadata_analytics_livestream")
        // Equality is by equals, so a transition to the same stream, or from null to null, sends
        // nothing.
        if (livestream == currentLivestream) return
        // This runs before the reassignment below, so getAnalyticsParameters on this provider
        // still returns the outgoing stream's parameters.
        if (currentLivestream != null) reportPlaybackStats()
        currentLivestream = livestream
        if (livestream == null) return
        analyticsHelper.setVideoCookie(livestream.url)
        analyticsHelper.sendPlayerStart(this)
    }

    override fun release() {
        currentLivestream?.let { reportPlaybackStats() }
    }
}
