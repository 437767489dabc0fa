// Stand-in for the THEOplayer Android SDK (not served): EventListener.
package com.theoplayer.android.api.event;

public interface EventListener<E> {
    void handleEvent(E event);
}
