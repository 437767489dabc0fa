// Stand-in for the Gigya Android SDK (not served): Gigya.
package com.gigya.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.account.models.Profile;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the session in memory. It hosts two screen-sets, told apart by the end of their name: the
 * "RegistrationLogin" one signs a stand-in user in, the "ProfileUpdate" one submits for the
 * signed-in account. Callbacks arrive on the main thread.
 */
public final class Gigya<T extends GigyaAccount> {
    private static final String LOGIN_SCREEN_SET = "RegistrationLogin";
    private static final String UPDATE_SCREEN_SET = "ProfileUpdate";
    private static Application application;
    private static Gigya<?> instance;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;
    private T account;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) instance = new Gigya<>(accountClass);
        return (Gigya<V>) instance;
    }

    /**
     * Only stores the key and domain, which nothing here reads; the real SDK uses them to reach
     * its API.
     */
    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public boolean isLoggedIn() {
        return account != null;
    }

    /**
     * Only drops the account held in memory, with no server call as the real logout makes.
     */
    public void logout() {
        account = null;
    }

    public void getAccount(GigyaCallback<T> callback) {
        post(() -> {
            if (account != null) callback.onSuccess(account);
            else callback.onError(new GigyaError(401, "Not signed in"));
        });
    }

    /**
     * Calls back at once on the main thread without showing any page, and fullScreen goes unused;
     * the real SDK shows the screen-set in a web view and reports what the user does there.
     */
    public void showScreenSet(String screenSet, boolean fullScreen, Map<String, Object> params,
                              GigyaPluginCallback<T> callback) {
        Log.i("Gigya", "Screen-set " + screenSet + " " + params);
        post(() -> {
            if (screenSet.endsWith(LOGIN_SCREEN_SET)) {
                account = newAccount();
                callback.onLogin(account);
            } else if (screenSet.endsWith(UPDATE_SCREEN_SET) && account != null) {
                callback.onAfterSubmit(event("afterSubmit", 200, "OK"));
            } else if (screenSet.endsWith(UPDATE_SCREEN_SET)) {
                callback.onError(event("error", 401, "Not signed in"));
            } else {
                callback.onError(event("error", 404, "Unknown screen-set " + screenSet));
            }
        });
    }

    public IGigyaWebBridge<T> createWebBridge() {
        return new IGigyaWebBridge<T>() {
            private final Map<WebView, GigyaPluginCallback<T>> attached = new HashMap<>();

            @Override
            public void attachTo(WebView webView, GigyaPluginCallback<T> callback, View progressView) {
                attached.put(webView, callback);
            }

            @Override
            public void detachFrom(WebView webView) {
                attached.remove(webView);
            }

            @Override
            public boolean invoke(String url) {
                return !attached.isEmpty() && url.startsWith("gsapi://");
            }
        };
    }

    private T newAccount() {
        try {
            T created = accountClass.getDeclaredConstructor().newInstance();
            created.setUID(UUID.randomUUID().toString());
            created.setProfile(new Profile("Stand-in", "User", "stand-in.user@localhost"));
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static GigyaPluginEvent event(String name, int errorCode, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventName", name);
        map.put("errorCode", errorCode);
        map.put("errorMessage", message);
        return new GigyaPluginEvent(map);
    }
}
