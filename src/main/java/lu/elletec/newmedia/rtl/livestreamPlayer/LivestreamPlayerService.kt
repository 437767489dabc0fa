/*
 * Runs livestream playback as a Media3 session service. onCreate builds an ExoPlayer with
 * analytics listeners, wraps it in NowPlayingPlayer with the playing-now repository, and exposes
 * it through one MediaSession handed to every controller. onTaskRemoved sets taskRemoved, which a
 * notification check posted from onCreate reads, and stops the service. onDestroy releases the
 * listener, player and session.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import app.playback.LivestreamAnalyticsListener
import app.playback.NowPlayingPlayer
import repository.PlayingNowRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics

/**
 * Service responsible for livestream playback.
 */
@UnstableApi
@AndroidEntryPoint
class LivestreamPlayerService : LivestreamPlayerServiceBase() {

    private lateinit var player: Player
    private var mediaSession: MediaSession? = null
    private var taskRemoved: Boolean = false
    /**
     * Collects playback stats without keeping history and with no callback; the livestream
     * analytics listener reads from it.
     */
    private val playbackStatsListener = PlaybackStatsListener(false, null)
    private lateinit var livestreamAnalyticsAudioPlayerListener: LivestreamAnalyticsListener

    /** Analytics letting [LivestreamAnalyticsListener] call the necessary functions*/
    @Inject
    lateinit var analyticsHelper: LivestreamAnalytics
    @Inject
    lateinit var playingNowRepository: PlayingNowRepository

    @UnstableApi
    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate(), where Hilt injects analyticsHelper and
        // playingNowRepository.
        livestreamAnalyticsAudioPlayerListener = LivestreamAnalyticsListener(playbackStatsListener, analyticsHelper)

        // Build player
        val builder = ExoPlayer.Builder(this)
        // This local shadows the field; the field later holds the NowPlayingPlayer wrapper, not
        // the raw ExoPlayer.
        val player = builder.build()
        player.apply {
            // True lets the player handle audio focus itself.
            setAudioAttributes(AudioAttributes.DEFAULT, true)
            addAnalyticsListener(playbackStatsListener)
            addListener(livestreamAnalyticsAudioPlayerListener)
        }
        this.player = NowPlayingPlayer(player, this.playingNowRepository)
        // The session drives the wrapper, so commands pass through NowPlayingPlayer.
        mediaSession = MediaSession.Builder(this, this.player).build()


        // Posting delays the check until onCreate has returned and earlier main-thread work has
        // run.
        Handler(Looper.getMainLooper()).post {
            cancelStaleNotification(this)
        }
    }

    private companion object{
        fun cancelStaleNotification(service: LivestreamPlayerService) {
            // Cancels the default Media3 notification only if the task was removed and the device
            // runs exactly API 34.
            if (!service.taskRemoved || Build.VERSION.SDK_INT != Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return

            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID)
        }
    }

    override fun onDestroy() {
        // Runs only while a session exists, so a repeated onDestroy does nothing; inside, player
        // is the session's player, the same wrapper.
        mediaSession?.run {
            livestreamAnalyticsAudioPlayerListener.release()
            this.player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Read by cancelStaleNotification.
        this.taskRemoved = true
        stopSelf()
    }

    /**
     * Returns null once onDestroy has cleared the session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }
}
