// Stand-in for the THEOplayer Android SDK (not served): RequestCallback.
package com.theoplayer.android.api.player;

public interface RequestCallback<T> {
    void handleResult(T result);
}
