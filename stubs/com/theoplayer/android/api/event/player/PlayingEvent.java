// Stand-in for the THEOplayer Android SDK (not served): PlayingEvent.
package com.theoplayer.android.api.event.player;

public class PlayingEvent {
}
