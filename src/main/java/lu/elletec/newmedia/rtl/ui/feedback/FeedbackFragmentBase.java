/*
 * Gives the feedback fragment a wrapped component context and injects its members exactly once.
 * Both attach overloads call the base attach first, then build the cached wrapper from the
 * now-attached context, then inject. The injected flag stops a second overload from injecting
 * again, and getContext and onGetLayoutInflater return wrapper contexts rather than the raw host
 * context.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.feedback.FeedbackFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

import dagger.hilt.internal.Preconditions;

public abstract class FeedbackFragmentBase extends BaseFragment {

    /**
     * Set before injection runs, so a second attach overload on the same instance skips injection.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean contextFixDisabled = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this same activity, so reattaching
        // to a different activity fails here rather than reusing a stale wrapper.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public Context getContext() {
        // When detached with the fix active this returns null like a plain fragment; with the fix
        // disabled it returns the cached wrapper even after detach.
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

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;
            // The cast requires the concrete subclass to be a FeedbackFragment.
            FeedbackFragment_GeneratedInjector injector = (FeedbackFragment_GeneratedInjector) generatedComponent();
            injector.injectFeedbackFragment((FeedbackFragment) this);
        }
    }

}
