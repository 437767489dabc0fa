/*
 * Defines a top-level log tag constant for this video player package.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

const val TAG = "ActivityVideoPlayer"
