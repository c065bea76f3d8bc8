/*
 * A fixed record of one child event: the child's key, its value and the kind of change, each set
 * once by a constructor.
 */
package com.calvotix.utils;

/**
 * One child event from RxFirebase.observeChildEvent: the child's key, its value and the kind of
 * event.
 */
public class RxFirebaseChildEvent<T> {

    public enum EventType {
        ADDED, CHANGED, REMOVED, MOVED
    }

    private final String key;
    private final T value;
    private final EventType eventType;

    /**
     * All three stored fields are final and only getters exist, so an event does not change after
     * it is built.
     */
    public RxFirebaseChildEvent(String key, T value, String previousChildName, EventType eventType) {
        this.key = key;
        this.value = value;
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

    public EventType getEventType() {
        return eventType;
    }
}
