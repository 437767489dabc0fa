// Stands in for the Gemius SDK's audience settings: where hits go.
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig singleton = new AudienceConfig();
    private String hitCollectorHost;

    public static AudienceConfig getSingleton() {
        return singleton;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    /** A base URL, e.g. http://localhost:8765/gemius. */
    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }
}
