// Stand-in for the THEOplayer Android SDK (not served): AdEndEvent.
package com.theoplayer.android.api.event.ads;

public class AdEndEvent {
}
