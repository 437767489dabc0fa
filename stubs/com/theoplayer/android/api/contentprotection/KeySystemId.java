// Stand-in for the THEOplayer Android SDK (not served): KeySystemId.
package com.theoplayer.android.api.contentprotection;

public enum KeySystemId {
    WIDEVINE
}
