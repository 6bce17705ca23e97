/*
 * Drives the reactive core by hand. Each test builds an observer, relay, composite or range,
 * pushes events into it directly or through an EventSubjectImpl, and compares what arrives
 * downstream with the expected sequence. The shared Recorder turns every callback into a list
 * entry, so list equality checks both the order of events and that no late event got through. One
 * test replaces the static Rx.uncaughtErrorHandler, so the handler is saved when the test instance
 * is created and the After hook puts it back, keeping later tests from inheriting it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The guarded observers, the composite and the error forwarders that every stream of the app
 * passes through: errors reach the ErrorSink, terminal events end the subscription once, and
 * disposal reaches the upstream handle.
 */
public class ReactiveCoreTest {

    /** Records what a downstream observer receives. */
    static final class Recorder implements ChannelSink<Object>, ErrorSink {
        /**
         * Subscription is logged as the string "subscribe" and completion as "complete", next to
         * raw values and Throwables, so one list shows the order of all four kinds of call.
         */
        final List<Object> events = new ArrayList<>();
        /**
         * Kept so a test can later call start() on the handle the stream passed in; in the sharing
         * test that call is what takes a subscriber off the stream.
         */
        Startable handle;

        @Override
        public void onSubscribe(Startable handle) {
            this.handle = handle;
            events.add("subscribe");
        }

        @Override
        public void onNext(Object value) {
            events.add(value);
        }

        @Override
        public void onError(Throwable error) {
            events.add(error);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    /**
     * JUnit creates a new instance for each test method, so this holds the handler that was in
     * force before that test ran.
     */
    private final Function1 savedHandler = Rx.uncaughtErrorHandler;

    @After
    public void restoreHandler() {
        Rx.uncaughtErrorHandler = savedHandler;
    }

    @Test
    public void guardedObserversEndOnceAndDisposeTheUpstream() {
        Recorder down = new Recorder();
        SafeObserver safe = new SafeObserver(down);
        CancellationFlag upstream = new CancellationFlag();
        // The flag is passed as a Disposable; the later isDisposed check observes SafeObserver's
        // disposal of it.
        safe.onSubscribe((Disposable) upstream);
        safe.onNext("a");
        IllegalStateException error = new IllegalStateException("boom");
        safe.onError(error);
        // After the error nothing more passes, and the upstream handle was disposed.
        safe.onNext("b");
        safe.onComplete();
        // The list has no "subscribe" entry, so in this case SafeObserver did not pass onSubscribe
        // down to the recorder.
        assertEquals(Arrays.asList("a", error), down.events);
        assertTrue(upstream.isDisposed());
        assertTrue(safe.isDisposed());

        Recorder down2 = new Recorder();
        ThreadSafeObserver observer = new ThreadSafeObserver(down2);
        AtomicCancellable handle = new AtomicCancellable();
        observer.onSubscribe(handle);
        observer.onNext(1);
        observer.onComplete();
        // Completion came first here, so this late error is dropped and the list ends with
        // "complete"; again no "subscribe" entry reaches the recorder.
        observer.onError(new RuntimeException("late"));
        assertEquals(Arrays.asList(1, "complete"), down2.events);
        // Completion, like the error above, cancels the upstream handle.
        assertTrue(handle.isCancelled());
    }

    @Test
    public void sharedStreamConnectsOnceAndLeavesTheSourceWithTheLastSubscriber() {
        EventSubjectImpl<Object> source = new EventSubjectImpl<>();
        // The hasSubscribers checks below show that the source stays subscribed while any
        // downstream remains and is left after the last one leaves.
        SubscribableSource<Object> shared = FlowKt.shareFlow(source);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        Rx.subscribe(shared, first);
        Rx.subscribe(shared, second);
        source.onNext("a");
        // Calling start() on the handle given to first takes it off the stream: first misses "b"
        // while second still receives it.
        first.handle.start();
        source.onNext("b");
        assertTrue(source.hasSubscribers());
        second.handle.start();
        assertFalse(source.hasSubscribers());
        assertEquals(Arrays.asList("subscribe", "a"), first.events);
        assertEquals(Arrays.asList("subscribe", "a", "b"), second.events);

        // A later subscriber connects the source again.
        Recorder third = new Recorder();
        // third receives neither "a" nor "b", so earlier values are not replayed to a subscriber
        // that reconnects the source.
        Rx.subscribe(shared, third);
        source.onNext("c");
        source.onComplete();
        assertEquals(Arrays.asList("subscribe", "c", "complete"), third.events);
    }

    @Test
    public void firstValueThenTheErrorsValueInPlaceOfTheError() {
        final IllegalStateException error = new IllegalStateException("boom");
        // A source that emits one value and then fails, without ever completing.
        Observable<Object> failing = downstream -> {
            downstream.onSubscribe((Startable) new CancellationFlag());
            downstream.onNext("loaded");
            downstream.onError(error);
        };
        Recorder down = new Recorder();
        // Read from the inside out: map appends "!", catchErrors turns the error into the value
        // "failed" and then completes, and startWith puts "loading" in front; the expected list
        // below follows these steps in order.
        Rx.subscribe(FlowKt.startWith(FlowKt.catchErrors(FlowKt.map(failing, value -> value + "!"), e -> "failed"), "loading"), down);
        assertEquals(Arrays.asList("subscribe", "loading", "loaded!", "failed", "complete"), down.events);
    }

    @Test
    public void singleResultIsDeliveredOnceThenTheObserverIsDisposed() {
        final List<Object> got = new ArrayList<>();
        DisposingObserver observer = new DisposingObserver(new EmitterSubscriber<Object>() {
            @Override
            public void onSubscribe(Startable handle) {
            }

            @Override
            public void onSuccess(Object value) {
                got.add(value);
            }

            @Override
            public void onError(Throwable error) {
                got.add(error);
            }
        });
        AtomicCancellable upstream = new AtomicCancellable();
        observer.onSubscribe(upstream);
        observer.onSuccess("value");
        // The result was already delivered, so this error is dropped; success also cancelled both
        // the upstream and the observer itself.
        observer.onError(new RuntimeException("after success"));
        assertEquals(Arrays.asList("value"), got);
        assertTrue(upstream.isCancelled());
        assertTrue(observer.isCancelled());
    }

    @Test
    public void aResultThereAtOnceReachesTheStreamAfterItsSubscription() {
        Recorder down = new Recorder();
        // The order subscribe, value, complete shows the value is held back until onSubscribe has
        // been delivered.
        OrderFeatureJoinsKt.asStream(new JustResult<>("route")).subscribe(down);
        assertEquals(Arrays.asList("subscribe", "route", "complete"), down.events);
    }

    @Test
    public void handleAfterDisposalIsDisposedAtOnce() {
        AbstractSubscriber subscriber = new AbstractSubscriber();
        CancellationFlag first = new CancellationFlag();
        // Returns null both times: first because the slot is empty, then because after start() the
        // subscriber is disposed and the incoming handle is disposed rather than stored.
        assertNull(subscriber.exchangeHandle(first));
        // start() acts as disposal here and disposes the handle held so far.
        subscriber.start();
        assertTrue(first.isDisposed());
        CancellationFlag late = new CancellationFlag();
        assertNull(subscriber.exchangeHandle(late));
        assertTrue(late.isDisposed());
    }

    @Test
    public void compositeDisposesItsChildrenAndRefusesNewOnes() {
        CompositeDisposable composite = new CompositeDisposable();
        CancellationFlag kept = new CancellationFlag();
        CancellationFlag removed = new CancellationFlag();
        assertTrue(composite.add(kept));
        // While open, both add and addChild accept a child.
        assertTrue(composite.addChild(removed));
        // Mask bit 2 takes the default (false): the removed child is not disposed.
        assertTrue(CompositeDisposable.removeChild(composite, removed, true, 2, null));
        assertFalse(removed.isDisposed());
        composite.dispose();
        assertTrue(kept.isDisposed());
        CancellationFlag late = new CancellationFlag();
        // After dispose, addChild refuses with false and disposes the newcomer at once, so a late
        // child is not left running.
        assertFalse(composite.addChild(late));
        assertTrue(late.isDisposed());
    }

    /**
     * The forwarding that LaunchActivity sets up for the driver service: values reach the
     * subscribeBy callback until the bag is cleared, the cleared bag takes new jobs, and a
     * subject's error ends at onError.
     */
    @Test
    public void clearedBagStopsForwardingAndStaysOpen() {
        EventSubjectImpl<Object> states = new EventSubjectImpl<>();
        List<Object> got = new ArrayList<>();
        CompositeDisposable jobs = new CompositeDisposable();
        // Arguments: the source, an error callback (null here), a middle callback left null, then
        // the value callback; the bag holds the returned handle.
        jobs.add(SubscribeByKt.subscribeBy(states, null, null, value -> {
            got.add(value);
            return kotlin.Unit.INSTANCE;
        }));
        states.onNext("tracking");
        // Clearing disposes the subscription, so the source loses its only subscriber and "after
        // clear" is never recorded.
        jobs.clearChildren();
        states.onNext("after clear");
        assertFalse(states.hasSubscribers());

        RuntimeException error = new RuntimeException("service gone");
        // The true result shows that a cleared bag still takes jobs, unlike the disposed composite
        // in the test above.
        assertTrue(jobs.add(SubscribeByKt.subscribeBy(states, e -> {
            got.add(e);
            return kotlin.Unit.INSTANCE;
        }, null, value -> {
            got.add(value);
            return kotlin.Unit.INSTANCE;
        })));
        states.onError(error);
        // "tracking" came before the clear; "after clear" was dropped; the error reached the
        // second subscription's error callback.
        assertEquals(Arrays.asList("tracking", error), got);
    }

    @Test
    public void errorsReachTheSinkThroughTheForwarders() {
        Recorder sink = new Recorder();
        RuntimeException error = new RuntimeException("to sink");
        // ErrorForwarder and ErrorHandler both hand the error to the same sink, which gives two
        // identical entries.
        Rx.handleError(error, new ErrorForwarder(sink));
        Rx.handleError(error, new ErrorHandler(sink));
        assertEquals(Arrays.asList(error, error), sink.events);

        // Without a handler, or when the handler throws, the errors go to the uncaught handler.
        final List<Object> uncaught = new ArrayList<>();
        // Installed as a Kotlin Function1, so the lambda must return Unit.
        Rx.uncaughtErrorHandler = e -> {
            uncaught.add(e);
            return kotlin.Unit.INSTANCE;
        };
        // With a null handler the error goes straight to the uncaught handler.
        Rx.handleError(error, null);
        final RuntimeException thrown = new RuntimeException("sink failed");
        // The relay's sink throws, so the uncaught handler receives the original error and then
        // the thrown one, as the expected list shows.
        Rx.handleError(error, new ErrorRelay(new ErrorSink() {
            @Override
            public void onError(Throwable e) {
                throw thrown;
            }
        }));
        assertEquals(Arrays.asList(error, error, thrown), uncaught);
    }

    @Test
    public void rangesStepAndStopAtTheirEnds() {
        List<Integer> up = new ArrayList<>();
        // until(0, 10) leaves out 10, and stepping by 4 gives 0, 4, 8; the next value, 12, would
        // pass the end.
        for (int i : RangesKt.step(RangesKt.until(0, 10), 4)) {
            up.add(i);
        }
        assertEquals(Arrays.asList(0, 4, 8), up);
        List<Integer> down = new ArrayList<>();
        // downTo(5, 0) counts down and includes 0; stepping by 2 gives 5, 3, 1, and the next
        // value, -1, is past the end.
        for (int i : RangesKt.step(RangesKt.downTo(5, 0), 2)) {
            down.add(i);
        }
        assertEquals(Arrays.asList(5, 3, 1), down);
        // 3 is above any end, and Integer.MIN_VALUE has no end-minus-one without overflow; the
        // shared EMPTY instance is returned instead of a new range.
        assertSame(IntRange.EMPTY, RangesKt.until(3, Integer.MIN_VALUE));
        // 12 is clamped to the upper bound, 7.
        assertEquals(7, RangesKt.coerceIn(12, 0, 7));
    }
}
