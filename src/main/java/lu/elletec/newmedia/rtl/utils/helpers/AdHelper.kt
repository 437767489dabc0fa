/*
 * Shows the splash ad only when the timestamp stored under key_splash_timeout is old enough, and
 * rewrites URLs for ads. showSplash checks that timestamp, picks the debug or normal ad unit,
 * waits for consent and then loads the ad with carrier, screen size and consent attached.
 * SplashCompletionHandler posts each outcome to the main thread. markSplashShown stores the
 * current time, and resetSplashTimer stores a tiny value so that the next check sees a huge
 * elapsed time.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import com.adnuntius.android.sdk.AdRequest
import com.adnuntius.android.sdk.AdnuntiusAdWebView
import com.adnuntius.android.sdk.CompletionHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import app.push.AdConfig
import app.push.PrefsHelper
import app.network.DeviceUtils

class AdHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val storeHelper: PrefsHelper,
    private val consentHelper: ConsentHelper,
    private val telephonyManager: TelephonyManager
) {

    fun sanitizeUrl(url: String): String {
        val uri = Uri.parse(url)

        val baseUrl = "${uri.scheme}://${uri.host}${uri.path}"
        val query = StringBuilder()
        var start = "?"
        for (key in uri.queryParameterNames) {
            if (key.equals("partner", true) || key.equals("auID", true)) {
                continue
            }

            // The separator becomes & once anything has been appended, so the first kept parameter
            // gets ? even when earlier parameters were skipped.
            if ("" != query.toString().lowercase(Locale.getDefault())) {
                start = "&"
            }

            query.append(start).append(key)

            val value = uri.getQueryParameter(key)
            // there's sometimes a case where we want a param with no value
            // this would output "key" instead of key=value
            if ("" != value?.lowercase(Locale.getDefault())) {
                try {
                    query.append("=").append(URLEncoder.encode(value, "utf-8"))
                } catch (ignore: UnsupportedEncodingException) {
                }
            }
        }

        return baseUrl + query
    }


    /**
     * The request carries the consent string, the carrier name, a fixed version value, the
     * container type from resources and the current screen height and width.
     */
    private fun createAdRequest(url: String, consentString: String?): AdRequest {
        return AdRequest(url).apply {
            consentString(consentString)
            addKeyValue("carriername", telephonyManager.networkOperatorName)
            addKeyValue("version", "150")
            addKeyValue("container", context.getString(R.string.ad_splash_type))
            setHeight(DeviceUtils.getScreenHeight(context))
            setWidth(DeviceUtils.getScreenWidth(context))
        }
    }

    /**
     * Stores 120000, a time two minutes after the epoch. After this, isSplashExpired computes an
     * elapsed time of roughly the current epoch time.
     */
    fun resetSplashTimer() {
        storeHelper.putLong(
            "key_splash_timeout",
            120 * 1000L
        )
    }


    /**
     * Uri returns the vast parameter already URL-decoded. It is then Base64-decoded into a string
     * using the default charset. An absent parameter gives an empty string, and invalid Base64
     * throws IllegalArgumentException.
     */
    fun decodeVastXml(contentUri: Uri): String {
        val param = contentUri.getQueryParameter("vast") ?: return ""
        val decodedBytes = Base64.decode(param, Base64.DEFAULT)
        return String(decodedBytes)
    }

    /**
     * Returns null when no base URL is stored. Otherwise the decoded VAST text is appended to the
     * base URL as is, without encoding.
     */
    fun buildVideoAdUrl(contentUrl: String): String? =
        storeHelper.getString(VIDEO_AD_URL_KEY)?.let { baseUrl ->
            val uri = Uri.parse(contentUrl)
            val vastXml = decodeVastXml(uri)
            "${baseUrl}${vastXml}"
        }

    /**
     * Returns true if at least two minutes have passed since the stored splash timestamp, false otherwise
     */
    private fun isSplashExpired(): Boolean {

        // The default equals the value that resetSplashTimer stores, so a device with nothing
        // saved behaves as if the timer had just been reset.
        val lastSplash = storeHelper.sharedPreferences.getLong("key_splash_timeout", 120 * 1000L)
        val elapsed = System.currentTimeMillis() - lastSplash
        return elapsed >= AdConfig.SPLASH_TIMEOUT_MS
    }

    interface SplashEventListener {
        fun onSplashDone()
    }

    /**
     * Loads and shows the splash ad
     *
     * @param splash          The Splash ad view
     * @param eventListener   callback for the completion or failure of the splash ad
     */
    fun showSplash(splash: AdnuntiusAdWebView, eventListener: SplashEventListener? = null) {
        // If the splash has not expired, the listener is told the splash is done at once and
        // nothing is loaded.
        if (isSplashExpired().not()) {
            eventListener?.onSplashDone()
            return
        }

        val splashScreenId: Int = if (DeviceUtils.isDebugModeEnabled(context)) {
            R.string.ad_splash_debug
        } else {
            R.string.ad_splash
        }

        val splashUrl = context.getString(splashScreenId)

        // Loading waits for consent, so that loadSplashAd reads the consent string only once it is
        // ready.
        consentHelper.callWhenReady { loadSplashAd(splashUrl, splash, eventListener) }
    }

    /**
     * Each SDK callback is posted to the main looper because its handler changes view visibility.
     * A failure is handled the same way as a close.
     */
    private class SplashCompletionHandler(
        private val eventListener: SplashEventListener?,
        private val splash: AdnuntiusAdWebView
    ) : CompletionHandler {
        override fun onComplete(code: Int) {
            Handler(Looper.getMainLooper()).post { handleCompletionCode(code, eventListener, splash) }
        }

        override fun onClose() {
            Handler(Looper.getMainLooper()).post { hideSplash(eventListener, splash) }
        }

        override fun onFailure(error: String) {
            Handler(Looper.getMainLooper()).post { hideSplashAndNotify(eventListener, splash) }
        }

        companion object {
            private fun handleCompletionCode(
                code: Int,
                eventListener: SplashEventListener?,
                splash: AdnuntiusAdWebView
            ) {
                // A zero code ends the splash and hides the view. Any other code shows the view
                // and leaves onSplashDone to onClose or onFailure.
                if (code == 0) {
                    eventListener?.onSplashDone()
                    splash.visibility = View.GONE
                } else {
                    splash.visibility = View.VISIBLE
                }
            }

            private fun hideSplash(eventListener: SplashEventListener?, splash: AdnuntiusAdWebView) {
                eventListener?.onSplashDone()
                splash.visibility = View.GONE
            }

            private fun hideSplashAndNotify(eventListener: SplashEventListener?, splash: AdnuntiusAdWebView) {
                eventListener?.onSplashDone()
                splash.visibility = View.GONE
            }
        }

    }

    private fun loadSplashAd(
        splashUrl: String,
        view: AdnuntiusAdWebView,
        eventListener: SplashEventListener?
    ) {
        view.loadAd(
            createAdRequest(
                url = splashUrl,
                consentString = consentHelper.getConsentString()
            ), SplashCompletionHandler(eventListener, view)
        )
    }


    /**
     * Debug mode changes the splash ad unit, so the next showSplash loads one at once.
     */
    fun toggleDebugMode() {
        resetSplashTimer()
    }

    /**
     * Stores the current time, so isSplashExpired returns false until SPLASH_TIMEOUT_MS
     * milliseconds have passed.
     */
    fun markSplashShown() {
        storeHelper.putLong("key_splash_timeout", System.currentTimeMillis())
    }

    companion object {
        const val VIDEO_AD_URL_KEY = "AdHelper.video_ad_url"
    }
}
