// Stand-in for the THEOplayer Android SDK (not served): LicenseRequestCallback.
package com.theoplayer.android.api.contentprotection;

/** Called by an integration, from any thread, with the request to send or the reason it cannot. */
public interface LicenseRequestCallback {
    void request(Request request);

    void error(Throwable error);
}
