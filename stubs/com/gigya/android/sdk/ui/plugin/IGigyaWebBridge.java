// Stand-in for the Gigya Android SDK (not served): IGigyaWebBridge.
package com.gigya.android.sdk.ui.plugin;

import android.view.View;
import android.webkit.WebView;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.account.models.GigyaAccount;

public interface IGigyaWebBridge<A extends GigyaAccount> {
    void attachTo(WebView webView, GigyaPluginCallback<A> callback, View progressView);

    void detachFrom(WebView webView);

    /** True when the URL is a bridge call from an attached page, which the bridge then consumes. */
    boolean invoke(String url);
}
