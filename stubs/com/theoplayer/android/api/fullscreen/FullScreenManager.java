// Stand-in for the THEOplayer Android SDK (not served): FullScreenManager.
package com.theoplayer.android.api.fullscreen;

public interface FullScreenManager {
    void requestFullScreen();

    void exitFullScreen();
}
