/*
 * Supplies authorization for the player's DRM certificate and license requests. Each request runs
 * on a background coroutine through addAuthorization, which reads the content id from the DRM
 * configuration's integration parameters, fetches a token from the repository's token service and
 * sets it as the Authorization header. The repository comes from a Hilt entry point resolved at
 * construction. The player's callback then gets either the updated request or an error.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import com.theoplayer.android.api.contentprotection.CertificateRequestCallback
import com.theoplayer.android.api.contentprotection.ContentProtectionIntegration
import com.theoplayer.android.api.contentprotection.LicenseRequestCallback
import com.theoplayer.android.api.contentprotection.Request
import com.theoplayer.android.api.source.drm.DRMConfiguration
import app.repository.DrmRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.ContentException
import lu.elletec.newmedia.rtl.ApplicationMain
import lu.elletec.newmedia.rtl.R

class VerimatrixContentProtectionIntegration(
    private val configuration: DRMConfiguration
) : ContentProtectionIntegration() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint {
        fun drmRepository(): DrmRepository
    }

    /**
     * Resolved when the instance is built, so ApplicationMain.appContext must already be set by
     * then.
     */
    private val entryPoint = EntryPointAccessors.fromApplication(
        ApplicationMain.appContext,
        VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint::class.java
    )

    private val repository = entryPoint.drmRepository()
    private val scope = CoroutineScope(Dispatchers.Default)

    /** Fetches a DRM token for the configured content and adds it as the request's Authorization header. */
    suspend fun addAuthorization(request: Request): Request {
        // A null body throws here, and the request handlers report it with the generic error text.
        request.body
            ?: throw NullPointerException("The request body can not be null")
        // A missing or non-String value fails this cast, which also ends in the generic error.
        val contentId = configuration.integrationParameters[CONTENT_ID_KEY] as String

        val token: String
        try {
            val response = repository.tokenService.getToken(contentId)
            token = response
        } catch (e: Exception) {
            // Any token failure becomes a ContentException carrying the DRM error text, and the
            // handlers pass it on unchanged.
            throw ContentException(ApplicationMain.appContext.getString(R.string.toast_drm_error))
        }

        // The token replaces any existing Authorization value, and the same request object is
        // returned.
        request.headers["Authorization"] = token
        return request
    }

    override fun onCertificateRequest(
        request: Request,
        callback: CertificateRequestCallback
    ) {
        scope.launch {
            try {
                callback.request(addAuthorization(request))
            } catch (e: ContentException) {
                callback.error(e)
            } catch (e: Exception) {
                // Other failures lose their cause and are reported with the generic localized
                // message.
                callback.error(Exception(ApplicationMain.appContext.getString(R.string.toast_general_error)))
            }
        }
    }

    override fun onLicenseRequest(
        request: Request,
        callback: LicenseRequestCallback
    ) {
        scope.launch {
            try {
                callback.request(addAuthorization(request))
            } catch (e: ContentException) {
                callback.error(e)
            } catch (e: Exception) {
                callback.error(Exception(ApplicationMain.appContext.getString(R.string.toast_general_error)))
            }
        }
    }

    companion object {
        const val CONTENT_ID_KEY = "contentId"
    }
}
