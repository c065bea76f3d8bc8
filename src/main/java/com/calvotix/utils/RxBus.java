/*
 * A process-wide event bus built on one publish relay. Subscribers see only items sent after they
 * subscribe, and get them as a Flowable that keeps just the newest item when they fall behind.
 */
package com.calvotix.utils;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets several threads push into the relay without overlapping calls.
     */
    private final Relay<Object> _bus = PublishRelay.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    public Flowable<Object> asFlowable() {
        return _bus.toFlowable(BackpressureStrategy.LATEST);
    }

}
