/*
 * Binds a fragment to a dependency component. On attach it wraps the host context in a
 * component-bound ContextWrapper, builds it once and caches it, then injects the fragment a single
 * time. getContext and the layout inflater both hand out wrapped contexts, so lookups made through
 * them reach the component.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.reporter.MobileReporterFragment;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

public abstract class MobileReporterFragmentBase extends BaseFragment {
  public ContextWrapper componentContext;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper kept from an earlier attach must belong to this same activity, or the check fails
    // rather than reusing the old component.
    boolean injectionSafe = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(injectionSafe,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // This reads super.getContext(), so it must run after super.onAttach has set the host context.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once the host context is gone this returns null, unless the flag read at init disables the
    // fix, in which case the cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void inject() {
    // Both onAttach overloads call this, and the flag keeps injection to one run. The cast works
    // only on a MobileReporterFragment.
    if (!injected) {
      injected = true;
      ((MobileReporterFragment_GeneratedInjector) generatedComponent()).injectMobileReporterFragment((MobileReporterFragment) this);
    }
  }
}
