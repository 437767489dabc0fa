// Stand-in for the THEOplayer Android SDK (not served): AdErrorEvent.
package com.theoplayer.android.api.event.ads;

public class AdErrorEvent {
    private final String error;

    public AdErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
