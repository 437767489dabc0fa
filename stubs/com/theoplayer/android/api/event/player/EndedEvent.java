// Stand-in for the THEOplayer Android SDK (not served): EndedEvent.
package com.theoplayer.android.api.event.player;

public class EndedEvent {
}
