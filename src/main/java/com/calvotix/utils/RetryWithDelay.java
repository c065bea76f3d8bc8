/*
 * Shaped as an RxJava retryWhen handler. It resubscribes the failed source after a growing delay
 * until the retry limit is reached, then passes the error on.
 */
package com.calvotix.utils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

    private final int _maxRetries;
    private final int _retryDelayMillis;
    /**
     * Counts errors across every call on this instance and is never reset, so one instance gives
     * one shared retry budget.
     */
    private int _retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this._maxRetries = maxRetries;
        this._retryDelayMillis = retryDelayMillis;
        _retryCount = 0;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> inputObservable)  {
        return inputObservable
                .flatMap((Function<Throwable, Publisher<?>>) throwable -> {
                    // The delay grows linearly. With 3 max retries and 1000 ms, the first error
                    // waits 1000 ms, the second waits 2000 ms, and the third is passed on, so at
                    // most two retries run.
                    if (++_retryCount < _maxRetries) {
                        // When this Observable calls onNext, the original
                        // Observable will be retried (i.e. re-subscribed).
                        return Flowable.timer(_retryCount * _retryDelayMillis, TimeUnit.MILLISECONDS);
                    }

                    // Max retries hit. Just pass the error along.
                    return Flowable.error(throwable);
                });
    }

}
