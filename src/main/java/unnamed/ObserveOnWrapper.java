/*
 * Subscribes to the source directly and wraps each event in a Runnable placed on a queue. The
 * first event that finds no drain running schedules one on the scheduler's timer, and that drain
 * runs queued events until the queue is empty. The draining flag, guarded by the queue's lock,
 * keeps at most one drain going, which gives the one-at-a-time order. Disposing, or running a
 * terminal event, disposes the timer, and any events still queued after that are skipped.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Delivers the events of the source on the scheduler's thread, one after the other and in the
 * order they came.
 */
public class ObserveOnWrapper<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final SourceFactory scheduler;

    public ObserveOnWrapper(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        Rx.subscribe(source, new ChannelSink<T>() {
            private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
            private boolean draining;
            private volatile Startable upstream;

            private void enqueue(Runnable event) {
                synchronized (queue) {
                    queue.add(event);
                    // A drain is already scheduled or running and will pick this event up, so no
                    // second task is scheduled.
                    if (draining) {
                        return;
                    }
                    draining = true;
                }
                timer.schedule(0L, this::drain);
            }

            private Object drain() {
                while (true) {
                    Runnable next;
                    synchronized (queue) {
                        next = queue.poll();
                        if (next == null) {
                            // The flag is cleared under the same lock as the poll, so an event
                            // queued right after sees draining as false and schedules a new drain.
                            draining = false;
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    if (!timer.isDisposed()) {
                        next.run();
                    }
                }
            }

            @Override
            public void onSubscribe(final Startable handle) {
                upstream = handle;
                downstream.onSubscribe((Startable) new Disposable() {
                    @Override
                    public void dispose() {
                        timer.dispose();
                        handle.start();
                    }

                    @Override
                    public boolean isDisposed() {
                        return timer.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T value) {
                enqueue(() -> downstream.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                enqueue(() -> {
                    // Disposing the timer first makes the drain skip any events queued behind the
                    // error.
                    timer.dispose();
                    downstream.onError(error);
                });
            }

            @Override
            public void onComplete() {
                enqueue(() -> {
                    timer.dispose();
                    downstream.onComplete();
                });
            }
        });
    }
}
