/*
 * Keeps the startup configuration as an array of param/value items and looks values up by key; the
 * companion constants are key strings for findValue.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Config(val configItems: Array<ConfigItem>? = null): Parcelable {

    companion object {
        // Internal or unsorted config items
        const val startupController = "startup_controller"
        const val adVideoUrl = "ad_video_url"
        const val analyticsUrl = "analytics_url"
        const val mwId = "mw_id"
        const val drmAndroidLAUrl = "drm_android_l_a_url"
        const val mwstatUrlFallback = "mwstaturl_fallback"

        // Radio & Livestream fallback
        const val radioLivestreamFallbackChannel = "radio_livestream_fallback_channel"
        const val radioLivestreamFallbackContentId = "radio_livestream_fallback_content_id"
        const val radioLivestreamFallbackUrl = "radio_livestream_fallback_url"

        // Terms
        const val loginTerms = "login_terms"
        const val disableUa = "disable_ua"
        const val disableMw = "disable_mw"
    }

    /**
     * Returns the value of the first item whose param equals key, so later duplicates are ignored;
     * a null array, a missing key or a null value all give null.
     */
    fun findValue(key: String): String? {
        return configItems?.firstOrNull { it.param == key }?.value
    }
}
