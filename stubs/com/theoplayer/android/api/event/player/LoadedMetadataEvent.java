// Stand-in for the THEOplayer Android SDK (not served): LoadedMetadataEvent.
package com.theoplayer.android.api.event.player;

public class LoadedMetadataEvent {
}
