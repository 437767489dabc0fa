/*
 * Wraps a Player so that it presents as live with no known duration. While it plays, it polls an
 * on-air endpoint to rewrite the current item's title, artist and artwork. A coroutine loop on the
 * main dispatcher starts in init. It reads the Livestream from the metadata extras to choose the
 * channel, fetches on-air info and replaces item 0 with the updated metadata. The released flag is
 * the shared stop signal. Once set, by release or by a missing Livestream, it ends the loop and
 * blocks pending metadata writes.
 */
package app.playback

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import radio.OnAirInfo
import repository.PlayingNowRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.models.radio.Livestream
import retrofit2.HttpException
import java.io.IOException

@UnstableApi
class NowPlayingPlayer(player: Player, private val repository: PlayingNowRepository) :
    ForwardingPlayer(player) {
    /**
     * It is never reset, so once polling stops it does not restart for this instance.
     */
    private var released = false

    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    init {
        startMetadataUpdates()
    }

    private fun startMetadataUpdates() {
        scope.launch {
            while (!released) {
                // While not playing, the loop checks again every second without any network call.
                if (!wrappedPlayer.isPlaying) {
                    delay(1000)
                    continue
                }
                val livestream =
                    wrappedPlayer.mediaMetadata.extras?.getParcelable<Livestream>("player_metadata_analytics_livestream")
                // A missing Livestream stops polling permanently, even if a later item carries
                // one.
                if (livestream == null) {
                    released = true
                    continue
                }
                try {
                    // Network and HTTP errors are swallowed, so the loop keeps going and tries
                    // again after the five-second delay.
                    val onAir = repository.api.getOnAir(livestream.channel)
                    updateMetadata(onAir)
                } catch (e: IOException) {
                    // Failed requests are retried after the regular delay
                } catch (e: HttpException) {
                }
                delay(5000)
            }
        }
    }

    private fun updateMetadata(info: OnAirInfo) {
        val program = info.program
        val track = info.track
        val host = info.host
        // Example: program "Morning" and track "Song" give "Morning - Song". With only the track,
        // the title is "Song", and with both blank it is null. Artist follows the same rule with
        // host name and role.
        val title =
            if (!program?.title.isNullOrBlank() && !track?.title.isNullOrBlank())
                "${program?.title} - ${track?.title}"
            else program?.title.takeIf { !it.isNullOrBlank() } ?: track?.title.takeIf {
                !it.isNullOrBlank()
            }
        val artist =
            if (!host?.name.isNullOrBlank() && !host?.role.isNullOrBlank())
                "${host?.name} - ${host?.role}"
            else host?.name.takeIf { !it.isNullOrBlank() } ?: host?.role.takeIf {
                !it.isNullOrBlank()
            }
        // The program image is preferred, then the track link. Otherwise it is null, which sets no
        // artwork.
        val artUri =
            if (!program?.image.isNullOrBlank()) Uri.parse(program!!.image)
            else if (!track?.link.isNullOrBlank()) Uri.parse(track!!.link) else null
        val mediaItem = wrappedPlayer.currentMediaItem ?: return
        // Release can happen while the request is suspended, so the flag is checked again before
        // writing.
        if (released) return
        val updatedMetadata =
            wrappedPlayer.mediaMetadata.buildUpon().apply {
                setTitle(title)
                setArtist(artist)
                setArtworkUri(artUri)
            }
        // A copy of the current item with only its metadata swapped is written to position 0 of
        // the wrapped playlist.
        replaceMediaItem(
            /* index = */ 0,
            /* mediaItem = */ mediaItem.buildUpon().setMediaMetadata(updatedMetadata.build()).build(),
        )
    }

    override fun getAvailableCommands(): Player.Commands =
        Player.Commands.Builder()
            .addAllCommands()
            .addAll(
                Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_PREVIOUS,
                Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_NEXT,
                Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                Player.COMMAND_SEEK_BACK,
                Player.COMMAND_SEEK_FORWARD,
            )
            .build()

    /**
     * TIME_UNSET tells controllers and UIs that the duration is unknown.
     */
    override fun getDuration(): Long = C.TIME_UNSET

    override fun isCurrentMediaItemLive(): Boolean = true

    /**
     * The loop is not cancelled here. It exits at its next check of released, after any pending
     * delay or request.
     */
    override fun release() {
        super.release()
        released = true
    }
}
