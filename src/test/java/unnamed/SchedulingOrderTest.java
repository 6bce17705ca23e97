/*
 * Runs under Robolectric so the main Looper can be held and released by hand. The first test gives
 * a CallbackRelay a success and an error before idling the looper, showing that nothing is
 * delivered early and that both arrive in order. The second subscribes to a ReducerStore, pushes
 * effects through a subject, then calls start() and checks the recorded states and the completion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Results handed over to the main thread arrive only when the main looper runs, and in the order
 * they were given; the subscription handle joins the owner's group at once. The store folds its
 * effects into the state on the main thread and ends its subscribers when it is disposed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SchedulingOrderTest {

    @Test
    public void relayedResultsWaitForTheMainThreadAndKeepTheirOrder() {
        final List<Object> got = new ArrayList<>();
        MultiListener<Object> delegate = new MultiListener<Object>() {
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
        };
        CompositeDisposable group = new CompositeDisposable();
        // The relay posts through a timer from the main scheduler, so delivery waits for the main
        // looper.
        CallbackRelay relay = new CallbackRelay(group, Schedulers.main().createTimer(), delegate);
        CancellationFlag upstream = new CancellationFlag();
        // Subscribing adds the upstream handle to the group, which is why disposing the group
        // below reaches it.
        relay.onSubscribe(upstream);

        RuntimeException error = new RuntimeException("late");
        relay.onSuccess("first");
        relay.onError(error);
        assertTrue(got.isEmpty());

        // Running the queued main-thread tasks delivers both results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", error), got);

        group.dispose();
        assertTrue(upstream.isDisposed());
    }

    @Test
    public void storeFoldsEffectsIntoTheStateAndEndsOnDisposal() {
        EventSubjectImpl<Integer> effects = new EventSubjectImpl<>();
        // Starts at 10 and adds each effect: 10 + 1 = 11, then 11 + 5 = 16.
        ReducerStore<Integer, Integer> store = new ReducerStore<>(10, (state, effect) -> (Integer) state + (Integer) effect, effects);
        final List<Object> states = new ArrayList<>();
        // A Rx.subscribe call with a completion callback and a value callback; the other callbacks
        // are null.
        Rx.subscribe(store, false, null, null, () -> {
            states.add("complete");
            return kotlin.Unit.INSTANCE;
        }, v -> {
            states.add(v);
            return kotlin.Unit.INSTANCE;
        }, 5);
        effects.onNext(1);
        effects.onNext(5);
        assertEquals(Integer.valueOf(16), store.getState());
        // start() ends the store: its subscriber completes, the later effect 100 is not folded in,
        // and the store leaves the effects subject; the first recorded state, 10, is the one in
        // place when the subscriber joined.
        store.start();
        effects.onNext(100);
        assertEquals(Arrays.asList(10, 11, 16, "complete"), states);
        assertTrue(store.isCancelled());
        assertTrue(!effects.hasSubscribers());
    }
}
