/*
 * Installed in FragmentComponent, so every fragment component implements injectWebViewFragment.
 * That is why the cast in WebViewFragmentBase holds, and one call sets all of WebViewFragment's
 * injected fields.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point. WebViewFragmentBase.inject() casts the fragment component to this type.
 */
@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
