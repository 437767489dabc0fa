/*
 * Sends app analytics through background WorkManager jobs. Screen and gallery events go through
 * sendEvent, which logs their parameters and enqueues a GoogleAnalyticsWorker request. Page and
 * video views enqueue a GemiusWorker request, and also a PrismWorker request unless a stored flag
 * turns that off. Video ids come from the content URI's query, which parseQueryParameters reads
 * either from a Base64 "analytics" parameter or from the raw encoded query. The helper also sets a
 * WebView user agent through the Gemius SDK, writes a video cookie from a string template and maps
 * playback progress onto percent marks.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.WorkManager
import com.gemius.sdk.Config
import dagger.hilt.android.qualifiers.ApplicationContext
import app.network.DeviceUtils
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.math.min
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import app.push.PrefsHelper

open class AnalyticsHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val storeHelper: PrefsHelper
) {

    /**
     * Ascending percent marks. findThreshold scans them from the end, so it returns
     * the highest mark reached.
     */
    private val thresholds = intArrayOf(0, 10, 25, 50, 75, 90)

    /**
     * The name becomes the "screen_name" parameter of an immediate screen_view event.
     */
    fun trackScreen(screen: String) {
        sendEvent(EVENT_NAME_SCREEN, GoogleAnalyticsWorker.buildScreenParameters(screen))
    }

    @JvmOverloads
    fun trackScreenWithParameters(params: Map<String, Any> = HashMap<String, Any>()) {
        sendEvent(EVENT_NAME_SCREEN, params)
    }

    /**
     * Each call enqueues new one-time requests with no de-duplication. The Prism request is
     * skipped only when the disable flag reads true.
     */
    fun trackPage(screen: String) {
        WorkManager.getInstance(context).enqueue(GemiusWorker.createRequest(screen))
        if (!storeHelper.getBoolean(STORE_DISABLE_MW_KEY)) {
            WorkManager.getInstance(context).enqueue(PrismWorker.createRequest(screen))
        }
    }

    /**
     * If the decoded query holds rtl_content_id=123, both workers receive "media/video/123".
     * Without that key they receive "media/video/unknown".
     */
    fun trackVideo(contentUri: Uri) {
        val parameters = parseQueryParameters(contentUri)
        val videoId = parameters["rtl_content_id"] ?: "unknown"
        WorkManager.getInstance(context).enqueue(GemiusWorker.createRequest("media/video/$videoId"))
        if (!storeHelper.getBoolean(STORE_DISABLE_MW_KEY)) {
            WorkManager.getInstance(context).enqueue(PrismWorker.createRequest("media/video/$videoId"))
        }
    }

    fun trackGallerySelect(gallery: Gallery, photoNumber: Int) {
        sendEvent(EVENT_NAME_GALLERY, galleryParameters(gallery, photoNumber))
    }

    /**
     * When the flag is set, this returns early and the WebView keeps its current agent. Otherwise
     * the SDK hands an agent string to the callback, which writes it into the WebView settings.
     */
    fun initUserAgent(webView: WebView) {
        if (storeHelper.getBoolean(STORE_DISABLE_UA_KEY)) {
            return
        }
        Config.getSdkUserAgent(context) { ua -> setWebViewUserAgent(webView, ua) }
    }

    /**
     * Only requests built with a nonzero delay carry this tag, so immediate events are never
     * cancelled here.
     */
    fun cancelDelayedWork() {
        WorkManager.getInstance(context).cancelAllWorkByTag(GoogleAnalyticsWorker.ANALYTICS_DELAYED_WORK_ID)
    }

    /**
     * A delay of 0 asks for the job to run as soon as possible. Any other value delays the job and
     * tags it so cancelDelayedWork can drop it.
     */
    fun sendEvent(
        eventName: String,
        params: Map<String, Any>,
        delayInMinutes: Long = 0
    ) {
        logParameters(params)
        val request = GoogleAnalyticsWorker.buildEventRequest(eventName, params, delayInMinutes)
        WorkManager.getInstance(context).enqueue(request)
    }

    fun logParameters(parameters: Map<String, Any>) {
        for (key in parameters.keys) {
            Log.v("ANA", "Parameter: $key:${parameters[key]}")
        }
    }

    /**
     * Pairs are split at their first '=', so "a=b=c" gives key "a" with value "b=c". Pieces
     * without '=' are skipped, and a repeated key keeps its last value. Only values are
     * URL-decoded, so "id=12&t=a%20b" gives {id: "12", t: "a b"}.
     */
    fun parseQueryParameters(uri: Uri): Map<String, Any> {
        val parameters = hashMapOf<String, Any>()
        val rawQuery = extractQuery(uri)
        if (!rawQuery.isNullOrBlank()) {
            for (parameter in rawQuery.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val separatorIndex = parameter.indexOf("=")
                if (separatorIndex == -1) continue
                val key = parameter.substring(0, separatorIndex)
                val value = parameter.substring(separatorIndex + 1)
                val decodedValue = decodeValue(value)
                parameters[key] = decodedValue
            }
        }
        return parameters
    }

    /**
     * getQueryParameter already percent-decodes the analytics value. The Base64 bytes are then
     * read as a UTF-8 string, and its values still pass through decodeValue.
     */
    private fun extractQuery(url: Uri): String? {
        return if (url.getQueryParameter(ANALYTICS_PARAMETER) != null) {
            val encodedParameters = url.getQueryParameter(ANALYTICS_PARAMETER)
            val decodedParameters = Base64.decode(encodedParameters, Base64.DEFAULT)
            String(decodedParameters)
        } else {
            // Still encoded, so parseQueryParameters splits the pairs before it decodes the values.
            url.encodedQuery
        }
    }

    /**
     * photoNumber must be a valid index into gallery.items, or the photo lookup throws. Example:
     * photoNumber 3 in a 12-photo gallery gives number "3" and count "12". Title and author are
     * added only when not blank.
     */
    private fun galleryParameters(gallery: Gallery, photoNumber: Int): HashMap<String, Any> {
        val parameters = hashMapOf<String, Any>()
        parameters["rtl_content_id"] = gallery.contentId ?: "unknown"
        // Counts are stored as strings because GoogleAnalyticsWorker drops Int values.
        parameters["rtl_phgall_photo_number"] = "" + photoNumber
        parameters["rtl_phgall_number_of_photos"] = "" + gallery.items.size
        if (!gallery.title.isNullOrBlank()) {
            parameters["rtl_phgall_title_gallery"] = gallery.title
        }
        val photo = gallery.items[photoNumber]
        if (!photo.rawAuthor.isNullOrBlank()) {
            parameters["rtl_phgall_photo_author"] = photo.rawAuthor
        }
        return parameters
    }

    private fun emptyParameters(): HashMap<String, Any> {
        return hashMapOf()
    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting other callers.
     */
    fun defaultParameters(): HashMap<String, Any> {
        val parameters = hashMapOf<String, Any>()
        parameters["rtl_mm_media_player"] = "app"
        return parameters
    }

    /**
     * Turns '+' into a space. A malformed % escape throws IllegalArgumentException, which leaves
     * parseQueryParameters.
     */
    private fun decodeValue(value: String) = URLDecoder.decode(value, StandardCharsets.UTF_8.toString())

    /**
     * Returns null for a zero duration and for a negative percent. The percent is rounded and
     * capped at 100. Example: 37 of 100 seconds gives 37, which maps to 25. 4.6 of 100 rounds to
     * 5, which maps to 0.
     */
    internal fun findThreshold(playbackPosition: Double, duration: Double): Int? {
        if (duration == 0.0) return null
        val percent = min(100L, Math.round(playbackPosition / duration * 100))
        for (i in thresholds.indices.reversed()) {
            val threshold = thresholds[i]
            if (percent >= threshold) {
                return threshold
            }
        }
        return null
    }

    /**
     * Fills the template's slots in order: app scheme, "s" on phones or "t" otherwise, the version
     * string, then the build number.
     */
    fun setVideoCookie(cookieUrl: String?) {
        val statsCode = if (DeviceUtils.isPhone(context)) "s" else "t"
        val appVersion = "4.0.13"
        val appScheme = context.getString(R.string.app_scheme)
        val appBuild = 150
        val cookieTemplate = context.getString(R.string.analytics_video_cookie_template)
        val cookieMessage = String.format(cookieTemplate, appScheme, statsCode, appVersion, appBuild)
        cookieSet(cookieUrl, cookieMessage)
    }

    /**
     * flush persists the cookie. PrismWorker's WebViews use the same process-wide CookieManager.
     */
    private fun cookieSet(url: String?, value: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, value)
        cookieManager.flush()
    }

    /**
     * Exposes a parameter map in the same Map<String, Any> shape that sendEvent and
     * trackScreenWithParameters accept.
     */
    interface AnalyticsProvider {
        fun getAnalyticsParameters(): Map<String, Any>
    }

    companion object {
        private const val STORE_DISABLE_UA_KEY = "AnalyticsHelper:store_disable_ua"
        private const val STORE_DISABLE_MW_KEY = "AnalyticsHelper:store_disable_mw"
        private const val EVENT_NAME_GALLERY = "rtl_phgall_select"
        private const val EVENT_NAME_SCREEN = "screen_view"
        private const val ANALYTICS_PARAMETER = "analytics"

        private fun setWebViewUserAgent(webView: WebView, userAgent: String?) {
            webView.settings.userAgentString = userAgent
        }
    }

}
