// Stand-in for the THEOplayer Android SDK (not served): DestroyEvent.
package com.theoplayer.android.api.event.player;

public class DestroyEvent {
}
