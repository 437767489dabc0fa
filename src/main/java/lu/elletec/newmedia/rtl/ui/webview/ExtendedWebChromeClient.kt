/*
 * Shows full-screen custom views, such as HTML5 video, for one WebView and passes file chooser
 * requests to a FileUploadCallback. onShowCustomView saves the requested orientation, switches to
 * sensor rotation, hides the overlay and system bars, hides the WebView and adds the view to the
 * decor view. onHideCustomView reverses these steps. A non-null customView is the shared state
 * meaning a custom view is on screen.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fullscreen.FullscreenListener
import app.network.DeviceUtils

class ExtendedWebChromeClient(
    private val activity: Activity,
    private val webView: WebView,
    private val fullscreenListener: FullscreenListener?,
    private val fileUploadCallback: FileUploadCallback
) : WebChromeClient() {

    companion object {
        val TAG = ExtendedWebChromeClient::class.java.name
    }

    /**
     * Holds the orientation saved by onShowCustomView so that onHideCustomView can restore it. It
     * stays 0 until a custom view is first shown.
     */
    private var originalOrientation: Int = 0

    private var customView: View? = null

    val isCustomViewShown: Boolean
        get() = customView != null

    private var customViewCallback: CustomViewCallback? = null

    fun hideCustomView() {
        if (customView == null) {
            return
        }
        // The custom view is added to the window's decor view so that it covers the whole screen.
        // The cast assumes that the decor view is a FrameLayout.
        val decorView = activity.window.decorView as FrameLayout
        decorView.removeView(customView)
        customView = null

        customViewCallback?.onCustomViewHidden()
    }

    fun hideWebView() {
        webView.visibility = View.GONE
    }

    fun showCustomView(view: View) {
        val params = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        )
        customView = view
        val decorView = activity.window.decorView as FrameLayout
        decorView.addView(customView, params)
    }

    fun showWebView() {
        webView.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        // The callback is cleared before hideCustomView runs, so the WebView is not told the view
        // is hidden while it is already hiding it.
        customViewCallback = null
        activity.requestedOrientation = originalOrientation
        fullscreenListener?.showOverlay()

        //show status and navigation bar
        DeviceUtils.exitFullScreen(activity)

        hideCustomView()
        showWebView()

    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one custom view can be shown at a time. A second request is declined at once by
        // reporting its view as hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        customViewCallback = callback

        originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        fullscreenListener?.hideOverlay()

        //hide status and navigation bar
        DeviceUtils.enterFullScreen(activity)

        hideWebView()
        showCustomView(view)
    }


    interface FileUploadCallback {
        fun callback(fileChooserCallback: ValueCallback<Array<Uri>>?): Boolean
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The returned value tells the WebView whether a chooser will handle the request. When it
        // is true, filePathCallback must be invoked later.
        return fileUploadCallback.callback(filePathCallback)
    }
}
