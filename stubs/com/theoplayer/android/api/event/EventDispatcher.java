// Stand-in for the THEOplayer Android SDK (not served): EventDispatcher.
package com.theoplayer.android.api.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps listeners per event type and calls them on the thread that dispatches. */
public class EventDispatcher {
    private final Map<EventType<?>, List<EventListener<?>>> listeners = new HashMap<>();

    public <E> void addEventListener(EventType<E> type, EventListener<E> listener) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    @SuppressWarnings("unchecked")
    public <E> void dispatchEvent(EventType<E> type, E event) {
        List<EventListener<?>> list = listeners.get(type);
        if (list == null) return;
        for (EventListener<?> listener : new ArrayList<>(list)) {
            ((EventListener<E>) listener).handleEvent(event);
        }
    }
}
