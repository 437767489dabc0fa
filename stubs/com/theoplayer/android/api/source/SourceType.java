// Stand-in for the THEOplayer Android SDK (not served): SourceType.
package com.theoplayer.android.api.source;

public enum SourceType {
    /**
     * Only two values; THEOplayer's enum has more source types.
     */
    HLS, DASH
}
