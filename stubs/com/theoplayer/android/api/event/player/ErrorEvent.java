// Stand-in for the THEOplayer Android SDK (not served): ErrorEvent.
package com.theoplayer.android.api.event.player;

public class ErrorEvent {
    private final Throwable errorObject;

    public ErrorEvent(Throwable errorObject) {
        this.errorObject = errorObject;
    }

    public Throwable getErrorObject() {
        return errorObject;
    }
}
