// Stand-in for the Gigya Android SDK (not served): GigyaPluginCallback.
package com.gigya.android.sdk;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

/** Screen-set outcomes; override the ones of interest. */
public abstract class GigyaPluginCallback<A extends GigyaAccount> {
    /**
     * The real callback has more hooks than these three.
     */
    public void onLogin(A accountObj) {
    }

    public void onAfterSubmit(GigyaPluginEvent event) {
    }

    public void onError(GigyaPluginEvent event) {
    }
}
