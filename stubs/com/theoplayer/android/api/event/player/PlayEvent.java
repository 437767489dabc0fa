// Stand-in for the THEOplayer Android SDK (not served): PlayEvent.
package com.theoplayer.android.api.event.player;

public class PlayEvent {
}
