/*
 * Wires Hilt dependency injection into the video player activity. Each constructor creates the
 * lock and registers a listener; once the activity has a context, that listener injects
 * ActivityVideoPlayer's fields through the component held by a manager that componentManager
 * builds once and caches. onCreate then hands the default view model creation extras to the
 * manager's saved-state holder when that holder reports invalid, and onDestroy clears the holder.
 * View models come from Hilt's activity factory, which wraps the superclass's default factory.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer_GeneratedInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class VideoPlayerActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentManagerLock and read without the lock; volatile makes a fully
     * assigned manager visible to threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManagerCache;
    /**
     * Guards creation of componentManagerCache; both constructors assign it before anything can
     * call componentManager.
     */
    public final Object componentManagerLock;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the injector call, so a second injectVideoPlayer call on the same instance does
     * nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Injection runs from the context-available callback rather than from the constructor, so it
     * waits until the activity has a context.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
               VideoPlayerActivityBase.this.injectVideoPlayer();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips synchronization once the manager is
        // cached, and the inner check stops two threads that both saw null from building two
        // managers.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * Public and not final, so a subclass can return a different manager; componentManager calls
     * it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast requires this object to be an ActivityVideoPlayer; any other subclass would throw
     * ClassCastException here.
     */
    public void injectVideoPlayer() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityVideoPlayer_GeneratedInjector) generatedComponent()).injectActivityVideoPlayer((ActivityVideoPlayer) this);
        }
    }

    private void injectViewModelExtras() {
        // savedStateHandleHolder is assigned whenever the application check passes. setExtras
        // runs only if isInvalid() also returns true.
        if ((getApplication() instanceof GeneratedComponentManager)
                && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public VideoPlayerActivityBase() {
        componentManagerLock = new Object();
        this.registerContextListener();
    }

    /**
     * Passes the layout resource id to AppCompatActivity; the rest of the setup matches the
     * no-argument constructor.
     */
    public VideoPlayerActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.registerContextListener();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectViewModelExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clears the holder at destroy. The check is needed because savedStateHandleHolder
            // stays null if injectViewModelExtras never assigned it.
            savedStateHandleHolder.clear();
        }
    }

}
