// Stand-in for the THEOplayer Android SDK (not served): DRMConfiguration.
package com.theoplayer.android.api.source.drm;

import java.util.Collections;
import java.util.Map;

public final class DRMConfiguration {
    private final String customIntegrationId;
    private final Map<String, Object> integrationParameters;
    /**
     * Only Widevine is kept; THEOplayer's configuration also carries settings for other key
     * systems.
     */
    private final KeySystemConfiguration widevine;

    private DRMConfiguration(Builder b) {
        customIntegrationId = b.customIntegrationId;
        integrationParameters = b.integrationParameters;
        widevine = b.widevine;
    }

    public String getCustomIntegrationId() {
        return customIntegrationId;
    }

    public Map<String, Object> getIntegrationParameters() {
        return integrationParameters;
    }

    public KeySystemConfiguration getWidevine() {
        return widevine;
    }

    public static final class Builder {
        private String customIntegrationId;
        private Map<String, Object> integrationParameters = Collections.emptyMap();
        private KeySystemConfiguration widevine;

        public Builder customIntegrationId(String id) {
            customIntegrationId = id;
            return this;
        }

        public Builder integrationParameters(Map<String, Object> parameters) {
            integrationParameters = parameters;
            return this;
        }

        public Builder widevine(KeySystemConfiguration configuration) {
            widevine = configuration;
            return this;
        }

        public DRMConfiguration build() {
            return new DRMConfiguration(this);
        }
    }
}
