// Stand-in for the THEOplayer Android SDK (not served): SourceChangeEvent.
package com.theoplayer.android.api.event.player;

public class SourceChangeEvent {
}
