/*
 * The downstream gets its handle at once, while the source is subscribed later from a zero-delay
 * task on the scheduler's timer; the upstream slot, locked on itself, lets a dispose that races
 * the source's onSubscribe still reach the source's handle.
 */
package unnamed;

/**
 * An operation that only completes or fails (a completable), subscribed to on the given
 * scheduler; its end goes downstream on the thread it comes on. Disposing before the scheduler
 * runs it keeps it from starting.
 */
public final class DispatchedOperation implements Subscription {
    public final Publisher source;
    public final SourceFactory scheduler;

    public DispatchedOperation(Publisher source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    /**
     * Each subscribe makes its own timer, flag and slot, so two subscriptions never share a
     * cancel.
     */
    @Override
    public void subscribe(final Observer2 downstream) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        final CancellationFlag flag = new CancellationFlag();
        final Startable[] upstream = new Startable[1];
        downstream.onSubscribe((Startable) new Disposable() {
            @Override
            public void dispose() {
                Startable current;
                // Setting the flag and reading the slot under one lock pairs with
                // Ending.onSubscribe: either this dispose finds the handle and starts it, or
                // onSubscribe finds the flag set and starts it itself, never both in that race.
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
            // Checked again inside the task: a dispose between scheduling and running keeps the
            // source from being subscribed at all.
            if (!flag.isDisposed()) {
                source.subscribe(new Ending(downstream, flag, upstream));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Passes the operation's end on unless the subscription was disposed. */
    static final class Ending implements Connection {
        private final Observer2 downstream;
        private final CancellationFlag flag;
        private final Startable[] upstream;

        Ending(Observer2 downstream, CancellationFlag flag, Startable[] upstream) {
            this.downstream = downstream;
            this.flag = flag;
            this.upstream = upstream;
        }

        @Override
        public void onSubscribe(Startable handle) {
            boolean cancelled;
            synchronized (upstream) {
                upstream[0] = handle;
                cancelled = flag.isDisposed();
            }
            // Started outside the lock; a dispose that came first found the slot empty, so only
            // this call can stop the source.
            if (cancelled) {
                handle.start();
            }
        }

        @Override
        public void onComplete() {
            // End signals after a dispose are dropped; the downstream is cast to
            // CompletionCallback or ErrorSink here, so an observer without them throws
            // ClassCastException.
            if (!flag.isDisposed()) {
                ((CompletionCallback) downstream).onComplete();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!flag.isDisposed()) {
                ((ErrorSink) downstream).onError(error);
            }
        }
    }
}
