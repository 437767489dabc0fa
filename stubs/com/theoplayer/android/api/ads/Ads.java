// Stand-in for the THEOplayer Android SDK (not served): Ads.
package com.theoplayer.android.api.ads;

import com.theoplayer.android.api.event.EventDispatcher;

public class Ads extends EventDispatcher {
}
