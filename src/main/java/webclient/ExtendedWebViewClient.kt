/*
 * Decides for each navigation where a link goes and tracks whether the page must be reloaded. The
 * owning fragment sets fragment and pageFinishedListener. shouldOverrideUrlLoading sets
 * needsReload, and onPageFinished clears it.
 */
package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import lu.elletec.newmedia.rtl.ui.webview.OnPageFinishedListener
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment

/**
 * Keeps web links in the page; hands login bridge calls to the LoginHelper and every other scheme
 * (app deep links, companion apps) to the app's navigation.
 */
class ExtendedWebViewClient @Inject constructor() : WebViewClient() {

    var fragment: WebViewFragment? = null
    var pageFinishedListener: OnPageFinishedListener? = null

    /**
     * Set once a link has left the page for the app, so the page is reloaded when shown again.
     */
    var needsReload = false
        private set

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // the fragment's LoginHelper holds the bridge its WebView is attached to
        if (fragment?.loginHelper?.handleUrl(uri.toString()) == true) return true
        // The scheme match ignores case, so HTTPS stays in the WebView; a link with no scheme
        // falls through to navigation.
        if ("http".equals(uri.scheme, true) || "https".equals(uri.scheme, true)) return false
        needsReload = true
        fragment?.navigateToUri(uri)
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Cleared before the listener is notified, so the listener already sees needsReload as
        // false.
        needsReload = false
        pageFinishedListener?.onPageFinished(url)
    }
}
