// Stands in for the Gemius SDK's Config: app info, consent from the CMP, and the SDK user agent
// (the WebView's default agent followed by the app's name and version).
package com.gemius.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import com.gemius.sdk.internal.Dependencies;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Config {
    public interface OnSdkUserAgentChangedListener {
        void onSdkUserAgentChanged(String userAgent);
    }

    public interface SdkUserAgentCallback {
        void onSdkUserAgent(String userAgent);
    }

    private static final List<OnSdkUserAgentChangedListener> listeners = new CopyOnWriteArrayList<>();
    private static String appInfo = "";
    private static boolean cmp;

    public static void setAppInfo(String name, String version) {
        appInfo = name + "/" + version;
        Context context = Dependencies.getContext();
        if (context != null) {
            String userAgent = userAgent(context);
            for (OnSdkUserAgentChangedListener listener : listeners) {
                listener.onSdkUserAgentChanged(userAgent);
            }
        }
    }

    /** With true, hits carry the consent string a CMP stored under IABTCF_TCString. */
    public static void useCmp(boolean use) {
        cmp = use;
    }

    public static boolean isUsingCmp() {
        return cmp;
    }

    /** Hands the agent to callback on the main thread. */
    public static void getSdkUserAgent(Context context, SdkUserAgentCallback callback) {
        String userAgent = userAgent(context);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSdkUserAgent(userAgent));
    }

    public static void addOnSdkUserAgentChangedListener(OnSdkUserAgentChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeOnSdkUserAgentChangedListener(OnSdkUserAgentChangedListener listener) {
        listeners.remove(listener);
    }

    private static String userAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context) + " " + appInfo;
    }
}
