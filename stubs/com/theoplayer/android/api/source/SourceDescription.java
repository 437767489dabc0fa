// Stand-in for the THEOplayer Android SDK (not served): SourceDescription.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.source.addescription.THEOplayerAdDescription;

public final class SourceDescription {
    /**
     * One source and one ad description, where THEOplayer's source description holds a list of
     * each.
     */
    private final TypedSource source;
    private final THEOplayerAdDescription ads;

    private SourceDescription(TypedSource source, THEOplayerAdDescription ads) {
        this.source = source;
        this.ads = ads;
    }

    public TypedSource getSource() {
        return source;
    }

    public THEOplayerAdDescription getAds() {
        return ads;
    }

    public static final class Builder {
        private final TypedSource source;
        private THEOplayerAdDescription ads;

        public Builder(TypedSource source) {
            this.source = source;
        }

        public Builder ads(THEOplayerAdDescription ads) {
            this.ads = ads;
            return this;
        }

        public SourceDescription build() {
            return new SourceDescription(source, ads);
        }
    }
}
