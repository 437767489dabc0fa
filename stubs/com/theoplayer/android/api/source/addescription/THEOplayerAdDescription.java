// Stand-in for the THEOplayer Android SDK (not served): THEOplayerAdDescription.
package com.theoplayer.android.api.source.addescription;

public final class THEOplayerAdDescription {
    /**
     * Only the ad's source is kept; THEOplayer's ad description also carries a time offset.
     */
    private final String src;

    private THEOplayerAdDescription(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public static final class Builder {
        private final String src;

        public Builder(String src) {
            this.src = src;
        }

        public THEOplayerAdDescription build() {
            return new THEOplayerAdDescription(src);
        }
    }
}
