package com.calvotix.utils;

/**
 * One child event from RxFirebase.observeChildEvent: the child's key, its value, the name of the
 * child before it (null for REMOVED and for the first child) and the kind of event.
 */
public class RxFirebaseChildEvent<T> {

    public enum EventType {
        ADDED, CHANGED, REMOVED, MOVED
    }

    private final String key;
    private final T value;
    private final String previousChildName;
    private final EventType eventType;

    public RxFirebaseChildEvent(String key, T value, String previousChildName, EventType eventType) {
        this.key = key;
        this.value = value;
        this.previousChildName = previousChildName;
        this.eventType = eventType;
    }

    public RxFirebaseChildEvent(String key, T value, EventType eventType) {
        this(key, value, null, eventType);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public String getPreviousChildName() {
        return previousChildName;
    }

    public EventType getEventType() {
        return eventType;
    }
}
