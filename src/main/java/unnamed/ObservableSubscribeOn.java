/*
 * Moves the subscription to the source onto a worker from the scheduler. The downstream gets its
 * handle at once, and the real subscribe runs in a task scheduled with zero delay. The upstream
 * handle arrives later and is shared with the cancellation flag under a lock on the upstream
 * array, so a dispose that races with the scheduled subscribe still reaches the source. Events
 * that arrive after disposal are dropped.
 */
package unnamed;

/** Subscribes to the source on the given scheduler; values and the end go downstream as they come. */
public final class ObservableSubscribeOn<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final SourceFactory scheduler;

    public ObservableSubscribeOn(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        final CancellationFlag flag = new CancellationFlag();
        // A one-element array lets the anonymous classes store the handle that arrives later; it
        // also serves as the lock.
        final Startable[] upstream = new Startable[1];
        downstream.onSubscribe((Startable) new Disposable() {
            @Override
            public void dispose() {
                Startable current;
                // Sets the flag and reads the handle together; onSubscribe does the same under
                // this lock, so whichever of the two runs second sees what the other did.
                synchronized (upstream) {
                    flag.dispose();
                    current = upstream[0];
                }
                timer.dispose();
                if (current != null) {
                    current.start();
                }
            }

            @Override
            public boolean isDisposed() {
                return flag.isDisposed();
            }
        });
        timer.schedule(0L, () -> {
            // If disposal happened before the task ran, the source is never subscribed.
            if (flag.isDisposed()) {
                return kotlin.Unit.INSTANCE;
            }
            Rx.subscribe(source, new ChannelSink<T>() {
                @Override
                public void onSubscribe(Startable handle) {
                    boolean cancelled;
                    synchronized (upstream) {
                        upstream[0] = handle;
                        cancelled = flag.isDisposed();
                    }
                    // Disposal came before the handle arrived, so this handle gets the same
                    // start() call that dispose would have made.
                    if (cancelled) {
                        handle.start();
                    }
                }

                @Override
                public void onNext(T value) {
                    if (!flag.isDisposed()) {
                        downstream.onNext(value);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (!flag.isDisposed()) {
                        downstream.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    if (!flag.isDisposed()) {
                        downstream.onComplete();
                    }
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }
}
