// Stands in for the OneSignal SDK's user: its push subscription and its tags.
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;
import java.util.Map;

/**
 * The real user manager also handles aliases and emails.
 */
public interface IUserManager {
    IPushSubscription getPushSubscription();

    void addTag(String key, String value);

    void removeTag(String key);

    void addTags(Map<String, String> tags);

    Map<String, String> getTags();
}
