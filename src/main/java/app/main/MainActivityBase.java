/*
 * Base for ActivityMain that runs field injection once a context is available and owns the
 * activity's component manager. Each constructor registers a context-available listener that calls
 * injectActivity. injectActivity casts generatedComponent() to ActivityMain_GeneratedInjector and
 * injects only on the first call. componentManager() creates the ActivityComponentManager lazily
 * under lock, and generatedComponent delegates to it. onCreate fetches the saved-state holder from
 * that manager when the application is a GeneratedComponentManager, and onDestroy clears it.
 */
package app.main;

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

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain_GeneratedInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so the double-checked lazy creation in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public SavedStateHandleHolder savedStateHolder;

    /**
     * Guards injectActivity so that a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    /** Constructor which sets a ContentView */
    public MainActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        initInjectionListener();
    }

    public MainActivityBase() {
        super();
        initInjectionListener();
    }

    // Injects the activity as soon as a context is available
    public final void initInjectionListener() {
        this.addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    injectActivity();
                }
             }
        );
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Injects the dependencies of ActivityMain, only once. */
    public void injectActivity() {
        // The flag is set before injecting, so a failed injection is not retried. The cast means
        // any subclass other than ActivityMain fails with ClassCastException.
        if (!injected) {
            injected = true;

            ((ActivityMain_GeneratedInjector) generatedComponent()).injectActivityMain((ActivityMain) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply the view model factory, passing the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initSavedState() {
        // When the application is not a GeneratedComponentManager, setup is skipped and
        // savedStateHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();

            // An invalid holder is given the activity's default creation extras before view models
            // read saved state.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (savedStateHolder != null) { savedStateHolder.clear(); }
    }
}
