/*
 * Player.Listener callbacks plus a release() step that every implementation must provide.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import androidx.media3.common.Player

/** A player listener the service releases before its player. */
interface AudioPlayerListener : Player.Listener {
    fun release()
}
