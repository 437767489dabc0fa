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
public interface FragmentWebView_GeneratedInjector {
  void injectFragmentWebView(WebViewFragment webViewFragment);
}
