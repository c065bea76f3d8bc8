/*
 * Checks RetryWithDelay against a source that always fails, using virtual time. The computation
 * scheduler is replaced by a TestScheduler so that each delay is advanced by hand. RxJavaPlugins
 * is reset after every test so that other tests get the real schedulers again.
 */
package com.calvotix.utils;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class RetryWithDelayTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void retriesOneFewerThanTheLimitWithGrowingDelays() {
        TestScheduler scheduler = new TestScheduler();
        // The swap controls the delays only if RetryWithDelay schedules its waits on the
        // computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        AtomicInteger subscriptions = new AtomicInteger();
        // defer runs once per subscription, so the counter equals the number of attempts made.
        TestSubscriber<Object> subscriber = Flowable.defer(() -> {
            subscriptions.incrementAndGet();
            return Flowable.error(new IOException("down"));
        }).retryWhen(new RetryWithDelay(3, 1000)).test();

        assertEquals(1, subscriptions.get());
        // The first retry waits 1000 ms: there is still one attempt at 999 ms and a second at
        // exactly 1000 ms.
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(1, subscriptions.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, subscriptions.get());
        // The second wait is 2000 ms, twice the base delay, so the third attempt comes 3000 ms
        // after the start.
        scheduler.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertEquals(2, subscriptions.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(3, subscriptions.get());
        // With a limit of 3, the third failure is passed on at once, without a further delay,
        // after two retries.
        subscriber.assertError(IOException.class);
    }
}
