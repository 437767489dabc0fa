// Stand-in for the THEOplayer Android SDK (not served): AdBeginEvent.
package com.theoplayer.android.api.event.ads;

public class AdBeginEvent {
}
