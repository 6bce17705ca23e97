/*
 * Emits a counter 0, 1, 2, … from a timer that the scheduler creates for each subscriber. The
 * two-argument constructor starts at once, with an initial delay of 0.
 */
package unnamed;

/**
 * 0, 1, 2, ... : the first value after initialDelayMillis (at once by default), then one each
 * periodMillis, on the scheduler's thread, until disposed.
 */
public final class TickSource implements Observable<Long> {
    public final long initialDelayMillis;
    public final long periodMillis;
    public final SourceFactory scheduler;

    public TickSource(long periodMillis, SourceFactory scheduler) {
        this(0L, periodMillis, scheduler);
    }

    public TickSource(long initialDelayMillis, long periodMillis, SourceFactory scheduler) {
        this.initialDelayMillis = initialDelayMillis;
        this.periodMillis = periodMillis;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super Long> observer) {
        final SourceFactory.Timer timer = scheduler.createTimer();
        // The observer gets the timer as its handle before the repeating task is submitted.
        observer.onSubscribe((Startable) timer);
        // A one-element array lets the lambda increment the count, which restarts at 0 for each
        // subscription.
        final long[] count = {0};
        timer.submitRepeating(initialDelayMillis, periodMillis, () -> {
            // Ticks that fire after the timer is disposed emit nothing.
            if (!timer.isDisposed()) {
                observer.onNext(count[0]++);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
