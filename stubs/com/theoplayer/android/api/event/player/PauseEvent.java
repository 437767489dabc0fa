// Stand-in for the THEOplayer Android SDK (not served): PauseEvent.
package com.theoplayer.android.api.event.player;

public class PauseEvent {
}
