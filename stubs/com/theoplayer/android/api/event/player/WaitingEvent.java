// Stand-in for the THEOplayer Android SDK (not served): WaitingEvent.
package com.theoplayer.android.api.event.player;

public class WaitingEvent {
}
