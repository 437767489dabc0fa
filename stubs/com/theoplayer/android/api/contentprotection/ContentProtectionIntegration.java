// Stand-in for the THEOplayer Android SDK (not served): ContentProtectionIntegration.
package com.theoplayer.android.api.contentprotection;

/** Sees each DRM request before it is sent; by default sends it unchanged. */
public abstract class ContentProtectionIntegration {
    public void onCertificateRequest(Request request, CertificateRequestCallback callback) {
        callback.request(request);
    }

    public void onLicenseRequest(Request request, LicenseRequestCallback callback) {
        callback.request(request);
    }
}
