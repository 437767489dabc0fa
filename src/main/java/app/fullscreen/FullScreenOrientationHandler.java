/*
 * Links device rotation to player full screen while coupling is on. Rotating to landscape requests
 * full screen and rotating to portrait exits it; while coupling is off, rotations are ignored.
 * Coupling starts off and is switched by the enable and disable callbacks. onDestroy turns
 * coupling off and drops the manager.
 */
package app.fullscreen;

import android.content.pm.ActivityInfo;

import androidx.annotation.CallSuper;

import com.theoplayer.android.api.fullscreen.FullScreenManager;
import com.theoplayer.android.internal.orientation.OrientationHandler;

public class FullScreenOrientationHandler implements OrientationHandler {
    public FullScreenManager fullScreenManager;
    public boolean coupled;

    public FullScreenOrientationHandler(FullScreenManager fullScreenManager) {
        this.fullScreenManager = fullScreenManager;
    }

    @Override
    public int getCoupledFullScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    @Override
    public int getNonCoupledScreenFullScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    }

    @Override
    public boolean isFullScreenOrientationCoupled() {
        return coupled;
    }

    @Override
    @CallSuper
    public void onEnableFullScreenCoupling() {
        this.coupled = true;
    }

    @Override
    @CallSuper
    public void onDisableFullScreenCoupling() {
        this.coupled = false;
    }

    @Override
    public void onDestroy() {
        // Clearing coupled before the manager is nulled keeps the rotation callbacks, which check
        // coupled first, from reaching the null manager.
        this.coupled = false;
        this.fullScreenManager = null;
    }

    @Override
    public void onSwitchToLandscape() {
        if (this.coupled) {
            this.fullScreenManager.requestFullScreen();
        }
    }

    @Override
    public void onSwitchToPortrait() {
        if (this.coupled) {
            this.fullScreenManager.exitFullScreen();
        }
    }
}
