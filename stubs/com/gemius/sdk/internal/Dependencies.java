// Stands in for the Gemius SDK's setup: keeps the application context.
package com.gemius.sdk.internal;

import android.content.Context;

public final class Dependencies {
    private static Context context;

    public static void init(Context context) {
        Dependencies.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
