// Stands in for the Gemius SDK's event base type.
package com.gemius.sdk.audience;

public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW
    }
}
