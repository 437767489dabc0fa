/*
 * Attaches a fragment to a dependency component. On the first attach the host context is wrapped
 * once in a component-bound ContextWrapper and cached, and the fragment is injected a single time.
 * getContext returns that wrapper, and inflaters are cloned around a wrapper, so views and lookups
 * reach the component.
 */
package lu.elletec.newmedia.rtl.ui.webview;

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

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

public abstract class WebViewFragmentBase extends BaseFragment {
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
    // Reattaching to a different activity while an old wrapper is cached fails this check instead
    // of silently keeping the stale component.
    boolean injectionSafe = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(injectionSafe,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // The wrapper is built only once, from super.getContext(), which is set only after
    // super.onAttach has run.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, but if the fix flag is disabled the cached wrapper
    // is still handed out.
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
    // The flag keeps the two onAttach paths from injecting twice. The cast requires a
    // WebViewFragment instance.
    if (!injected) {
      injected = true;
      ((WebViewFragment_GeneratedInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) this);
    }
  }
}
