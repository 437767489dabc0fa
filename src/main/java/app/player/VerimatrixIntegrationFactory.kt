/*
 * Supplies THEOplayer with the custom content protection integration. ApplicationMain registers
 * this factory for Widevine under VERIMATRIX_INTEGRATION_ID. Each build wraps the DRM
 * configuration of the source being loaded.
 */
package app.player

import com.theoplayer.android.api.contentprotection.ContentProtectionIntegration
import com.theoplayer.android.api.contentprotection.ContentProtectionIntegrationFactory
import com.theoplayer.android.api.source.drm.DRMConfiguration
import lu.elletec.newmedia.rtl.ui.videoplayer.VerimatrixContentProtectionIntegration

class VerimatrixIntegrationFactory : ContentProtectionIntegrationFactory {
    override fun build(configuration: DRMConfiguration): ContentProtectionIntegration {
        return VerimatrixContentProtectionIntegration(configuration)
    }
}
