// Stand-in for the THEOplayer Android SDK (not served): CertificateRequestCallback.
package com.theoplayer.android.api.contentprotection;

/** Called by an integration, from any thread, with the request to send or the reason it cannot. */
public interface CertificateRequestCallback {
    void request(Request request);

    void error(Throwable error);
}
