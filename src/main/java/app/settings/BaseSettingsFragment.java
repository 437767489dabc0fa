/*
 * Gives a preference screen Hilt field injection. On attach it first wraps the host context in a
 * wrapper tied to this fragment, then injects the fragment once through the component that
 * componentManager() builds lazily. getContext and onGetLayoutInflater both hand out wrappers, so
 * lookups and inflated views see the fragment component. ViewModel creation goes through Hilt's
 * factory, which falls back to the default one.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import lu.elletec.newmedia.rtl.ui.settings.PushSettingsFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

public abstract class BaseSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContext and never cleared, so a later attach can check which activity it
     * belonged to.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in componentManager never exposes a half-built
     * manager to another thread.
     */
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * Read from the base context only at the moment the wrapper is first built.
     */
    public boolean contextFixDisabled;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so however many times onAttach runs, injection happens only on the first call.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper survives from an earlier attach, its activity must be the one passed now; a
        // fragment reattached to a different activity fails the check instead of keeping stale
        // dependencies.
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Only the first call with a null wrapper builds it; later calls keep that first wrapper even
     * if the base context has changed.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked: the unlocked read skips the lock once the cache is set, and the second
        // read inside the lock stops two threads from each building a manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a reentrant attach during injection
            // does not inject again.
            this.injected = true;
            ((PushSettingsFragment_GeneratedInjector) generatedComponent()).injectPushSettingsFragment((PushSettingsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null while detached unless contextFixDisabled is set; otherwise returns the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        // Past the guard, a missing wrapper is built here, so early callers get the same wrapper
        // onAttach would create.
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels Hilt knows come from the component and all
        // others come from the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-bound wrapper so views inflated for this screen can
        // be injected from the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
