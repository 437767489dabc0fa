// Stand-in for the THEOplayer Android SDK (not served): SeekingEvent.
package com.theoplayer.android.api.event.player;

public class SeekingEvent {
}
