/*
 * Gives the gallery detail fragment a context wrapper and a single member injection. The attach
 * overloads run the base attach, create the wrapper once from the attached context, and then
 * inject through the injector obtained from generatedComponent(). Because componentContext and
 * injected persist on the instance, repeated attaches reuse the first wrapper and never inject
 * twice.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.gallery.GalleryDetailFragment;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

import dagger.hilt.internal.Preconditions;

public abstract class GalleryDetailFragmentBase extends BaseFragment {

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
        // If a wrapper already exists, it must wrap the activity now attaching, or the check
        // fails.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    /**
     * The wrapper and contextFixDisabled are both read from the first context seen and are kept
     * afterwards, so later attaches leave them unchanged.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built around the inflater on every call, separate from the cached
        // componentContext, so inflated views get a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;
            // The cast assumes the concrete subclass is a GalleryDetailFragment; any other
            // subclass fails with a ClassCastException at this point.
            final var injector = (GalleryDetailFragment_GeneratedInjector) generatedComponent();
            injector.injectGalleryDetailFragment((GalleryDetailFragment) this);
        }
    }
}
