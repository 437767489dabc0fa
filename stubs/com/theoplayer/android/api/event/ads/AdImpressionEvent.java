// Stand-in for the THEOplayer Android SDK (not served): AdImpressionEvent.
package com.theoplayer.android.api.event.ads;

public class AdImpressionEvent {
}
