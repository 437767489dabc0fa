// Stands in for the OneSignal SDK's push subscription of the device.
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    /** The device's push token; "" while push is not allowed. */
    String getToken();

    boolean getOptedIn();

    void optIn();

    void optOut();
}
