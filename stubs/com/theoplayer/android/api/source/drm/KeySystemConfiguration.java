// Stand-in for the THEOplayer Android SDK (not served): KeySystemConfiguration.
package com.theoplayer.android.api.source.drm;

public final class KeySystemConfiguration {
    /**
     * Only the license URL is kept; THEOplayer's configuration also carries request headers.
     */
    private final String licenseAcquisitionURL;

    private KeySystemConfiguration(String licenseAcquisitionURL) {
        this.licenseAcquisitionURL = licenseAcquisitionURL;
    }

    public String getLicenseAcquisitionURL() {
        return licenseAcquisitionURL;
    }

    public static final class Builder {
        private final String licenseAcquisitionURL;

        public Builder(String licenseAcquisitionURL) {
            this.licenseAcquisitionURL = licenseAcquisitionURL;
        }

        public KeySystemConfiguration build() {
            return new KeySystemConfiguration(licenseAcquisitionURL);
        }
    }
}
