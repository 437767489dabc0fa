/*
 * Groups login and account operations behind one interface: bridging a WebView, handling URLs,
 * reporting login state and running account calls.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.webkit.WebView;

import app.login.AccountDetails;

import org.jetbrains.annotations.NotNull;

/**
 * Login and account operations.
 */
public interface LoginHelper {

    void attachWebBridge(@NotNull WebView webView);
    void detachWebBridge(@NotNull WebView webView);

    boolean handleUrl(@NotNull String url);
    boolean isLoggedIn();

    void login(@NotNull ProfileCallback callback);
    void updateAccount();
    void deleteAccount(@NotNull ProfileCallback callback);
    void logout();

    /**
     * login and deleteAccount report through this: onSuccess carries the account details, and
     * onError carries nothing.
     */
    interface ProfileCallback {
        void onSuccess(@NotNull AccountDetails profile);
        void onError();
    }

}
