/*
 * Turns a content URI into a THEOplayer source description, adding an ad schedule when asked. A
 * URI without a non-blank drm query parameter becomes a plain HLS source. A URI with one becomes a
 * DASH source. Its Widevine license URL is read from the activity's storeHelper, and its drm value
 * is passed as contentId to the integration registered under VERIMATRIX_INTEGRATION_ID.
 */
package app.player

import android.net.Uri
import com.theoplayer.android.api.source.SourceDescription
import com.theoplayer.android.api.source.SourceType
import com.theoplayer.android.api.source.TypedSource
import com.theoplayer.android.api.source.addescription.THEOplayerAdDescription
import com.theoplayer.android.api.source.drm.DRMConfiguration
import com.theoplayer.android.api.source.drm.KeySystemConfiguration
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer

const val TAG = "SourceDescriptionUtils"

const val DRM_QUERY_PARAM = "drm"

/**
 * Key used to read the license acquisition URL from storeHelper, prefixed with TAG.
 */
const val DRM_LICENSE_URL_KEY = "$TAG:drm_license_acquisition_url"

const val VERIMATRIX_INTEGRATION_ID = "verimatrix_drm_id"

fun ActivityVideoPlayer.buildSourceDescription(
    contentUri: Uri,
    withAds: Boolean,
    adScheduleUrl: String?
): SourceDescription {
    val sourceBuilder = SourceDescription.Builder(buildTypedSource(contentUri))
    // Ads are attached only when requested and the schedule URL is non-blank; otherwise the source
    // has no ads.
    if (withAds && !adScheduleUrl.isNullOrBlank()) {
        sourceBuilder.ads(THEOplayerAdDescription.Builder(adScheduleUrl).build())
    }
    return sourceBuilder.build()
}

private fun ActivityVideoPlayer.buildTypedSource(rtlSourceUri: Uri): TypedSource {
    // Only scheme, authority and path are kept, so the drm query parameter and any fragment never
    // reach the player URL.
    val url = rtlSourceUri.stripToBaseUri().toString()

    if (!rtlSourceUri.hasDrmParameter()) {
        return TypedSource.Builder(url).type(SourceType.HLS).build()
    }

    val drmContentId = rtlSourceUri.getDrmParameter()
    val drmLicenseAcquisitionUrl = storeHelper.get(DRM_LICENSE_URL_KEY)

    // A DRM source cannot be built without a stored license URL, so this throws rather than
    // returning a source with no license server.
    if (drmLicenseAcquisitionUrl.isNullOrBlank()) {
        throw IllegalArgumentException()
    }

    val drmConfiguration = DRMConfiguration.Builder()
        .customIntegrationId(VERIMATRIX_INTEGRATION_ID)
        .integrationParameters(mapOf(Pair("contentId", drmContentId)))
        .widevine(KeySystemConfiguration.Builder(drmLicenseAcquisitionUrl).build())
        .build()

    return TypedSource.Builder(url).type(SourceType.DASH).drm(drmConfiguration).build()
}

private fun Uri.stripToBaseUri() = Uri.Builder()
    .scheme(scheme)
    .authority(authority)
    .path(path)
    .build()

/**
 * The !! holds because buildTypedSource calls this only after hasDrmParameter has confirmed a
 * non-blank value.
 */
private fun Uri.getDrmParameter(): String = getQueryParameter(DRM_QUERY_PARAM)!!

private fun Uri.hasDrmParameter(): Boolean {
    val drmQueryParameter = getQueryParameter(DRM_QUERY_PARAM)
    return !drmQueryParameter.isNullOrBlank()
}
