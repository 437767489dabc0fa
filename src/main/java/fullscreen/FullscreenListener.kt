/*
 * Two callbacks that an implementer answers by showing or hiding its overlay.
 */
package fullscreen

interface FullscreenListener {
    fun showOverlay()
    fun hideOverlay()
}
