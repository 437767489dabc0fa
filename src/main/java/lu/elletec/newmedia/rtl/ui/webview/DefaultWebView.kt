/*
 * A WebView that sets itself up on construction for focus, state saving, pinch zoom without
 * on-screen zoom buttons, JavaScript, DOM and database storage, and third-party cookies for this
 * view. onDestroy detaches the view from its parent, removes its children and destroys it.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class DefaultWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isSaveEnabled = true

        settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }

    fun onDestroy() {
        // Each detach step is wrapped separately. A missing parent or a parent that is not a
        // ViewGroup makes the cast throw, and the catch swallows it so destroy() still runs.
        try {
            (this.parent as ViewGroup).removeView(this)
        } catch (ignore: Exception) {

        }
        try {
            this.removeAllViews()
        } catch (ignore: Exception) {
        }
        this.destroy()
    }
}
