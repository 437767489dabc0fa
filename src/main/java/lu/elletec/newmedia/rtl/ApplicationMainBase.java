/*
 * Builds the application's singleton component lazily and injects ApplicationMain into it at most
 * once.
 */
package lu.elletec.newmedia.rtl;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of ApplicationMain: owns the singleton component and injects the application before
 * ApplicationMain.onCreate continues.
 */
public abstract class ApplicationMainBase extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier runs on the first generatedComponent call. ApplicationComponentManager keeps
     * the result, so every later call returns the same component, built with this application as
     * its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
        () -> DaggerApplicationMain_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(this))
            .build());

    private boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // injected limits injection to one pass even if onCreate runs again. The cast requires the
        // concrete class to be ApplicationMain, otherwise it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((ApplicationMain_HiltComponents.SingletonC) generatedComponent()).injectApplicationMain((ApplicationMain) this);
        }
        super.onCreate();
    }
}
