// Stand-in for the THEOplayer Android SDK (not served): TypedSource.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.source.drm.DRMConfiguration;

public final class TypedSource {
    private final String src;
    private final SourceType type;
    private final DRMConfiguration drm;

    private TypedSource(Builder b) {
        src = b.src;
        type = b.type;
        drm = b.drm;
    }

    public String getSrc() {
        return src;
    }

    public SourceType getType() {
        return type;
    }

    public DRMConfiguration getDrm() {
        return drm;
    }

    public static final class Builder {
        private final String src;
        private SourceType type;
        private DRMConfiguration drm;

        public Builder(String src) {
            this.src = src;
        }

        public Builder type(SourceType type) {
            this.type = type;
            return this;
        }

        public Builder drm(DRMConfiguration drm) {
            this.drm = drm;
            return this;
        }

        public TypedSource build() {
            return new TypedSource(this);
        }
    }
}
