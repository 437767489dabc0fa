// Stand-in for the THEOplayer Android SDK (not served): EventType.
package com.theoplayer.android.api.event;

public final class EventType<E> {
    private final String name;

    public EventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
