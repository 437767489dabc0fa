// Stand-in for the THEOplayer Android SDK (not served): OrientationHandler.
package com.theoplayer.android.internal.orientation;

public interface OrientationHandler {
    int getCoupledFullScreenOrientation();

    int getNonCoupledScreenFullScreenOrientation();

    boolean isFullScreenOrientationCoupled();

    void onEnableFullScreenCoupling();

    void onDisableFullScreenCoupling();

    void onDestroy();

    void onSwitchToLandscape();

    void onSwitchToPortrait();
}
