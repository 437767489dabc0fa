// Stand-in for the THEOplayer Android SDK (not served): THEOplayerGlobal.
package com.theoplayer.android.api;

import android.content.Context;
import com.theoplayer.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.theoplayer.android.api.contentprotection.KeySystemId;
import java.util.HashMap;
import java.util.Map;

/** Process-wide registry of the custom DRM integrations a source can name. */
public final class THEOplayerGlobal {
    private static THEOplayerGlobal instance;
    private final Map<String, ContentProtectionIntegrationFactory> factories = new HashMap<>();

    public static synchronized THEOplayerGlobal getSharedInstance(Context context) {
        if (instance == null) instance = new THEOplayerGlobal();
        return instance;
    }

    public synchronized void registerContentProtectionIntegration(
            String integrationId, KeySystemId keySystemId, ContentProtectionIntegrationFactory factory) {
        factories.put(integrationId + "/" + keySystemId, factory);
    }

    public synchronized ContentProtectionIntegrationFactory getContentProtectionIntegrationFactory(
            String integrationId, KeySystemId keySystemId) {
        return factories.get(integrationId + "/" + keySystemId);
    }
}
