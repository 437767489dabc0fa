// Stand-in for the Gigya Android SDK (not served): GigyaPluginEvent.
package com.gigya.android.sdk.ui.plugin;

import java.util.Map;

/** An event a screen-set reports; its name is under "eventName". */
public class GigyaPluginEvent {
    private final Map<String, Object> eventMap;

    public GigyaPluginEvent(Map<String, Object> eventMap) {
        this.eventMap = eventMap;
    }

    public String getEvent() {
        return (String) eventMap.get("eventName");
    }

    public Map<String, Object> getEventMap() {
        return eventMap;
    }
}
