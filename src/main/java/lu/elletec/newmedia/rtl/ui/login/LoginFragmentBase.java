/*
 * Makes the login fragment hand out a wrapped component context and receive member injection once.
 * On attach the base attach runs, then the wrapper is created lazily and cached, then members are
 * injected through the generated injector. getContext returns null while detached unless the
 * context fix is disabled.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

import dagger.hilt.internal.Preconditions;

public abstract class LoginFragmentBase extends BaseFragment {

    /**
     * Guards injectMembers so that both attach overloads together inject only once.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean contextFixDisabled = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The base attach must run first so that super.getContext() is set before the wrapper is
        // built from it.
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper from an earlier attach points at a different activity than the one
        // now attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // For example, after detach super.getContext() is null, and with the fix active this
        // returns null instead of the cached wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;
            // The flag is already set at this point, so if injection throws it is not retried on a
            // later attach.
            LoginFragment_GeneratedInjector injector = (LoginFragment_GeneratedInjector) generatedComponent();
            injector.injectLoginFragment((LoginFragment) this);
        }
    }

}
