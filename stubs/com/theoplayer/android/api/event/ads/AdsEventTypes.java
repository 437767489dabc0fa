// Stand-in for the THEOplayer Android SDK (not served): AdsEventTypes.
package com.theoplayer.android.api.event.ads;

import com.theoplayer.android.api.event.EventType;

public final class AdsEventTypes {
    public static final EventType<AdBeginEvent> AD_BEGIN = new EventType<>("adbegin");
    public static final EventType<AdImpressionEvent> AD_IMPRESSION = new EventType<>("adimpression");
    public static final EventType<AdEndEvent> AD_END = new EventType<>("adend");
    public static final EventType<AdErrorEvent> AD_ERROR = new EventType<>("aderror");
}
