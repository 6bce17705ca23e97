/*
 * Subscribers live in a copy-on-write list that onNext walks; terminated and error are set by the
 * first onError or onComplete, and each subscriber is removed from the list before it hears the
 * end, so it hears it once.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publish subject: each value goes to the subscribers present at that moment; after an error or
 * the completion it takes no more values and tells late subscribers how it ended.
 */
public class EventSubjectImpl<T> implements EventRelay<T>, TypedSupplier<T> {
    private final CopyOnWriteArrayList<SubscriptionHolder<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile boolean terminated;
    private volatile Throwable error;

    @Override
    public void subscribe(final SubscriptionHolder<? super T> observer) {
        final Disposable handle = new Disposable() {
            private volatile boolean disposed;

            @Override
            public void dispose() {
                disposed = true;
                observers.remove(observer);
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
        // A subscriber that disposes inside onSubscribe is never added and gets no events at all.
        observer.onSubscribe((Startable) handle);
        if (handle.isDisposed()) {
            return;
        }
        if (terminated) {
            deliverEnd(observer);
            return;
        }
        observers.add(observer);
        // Checks again after adding: if termination came in between, whichever removes the
        // observer first, this line or the terminating loop, delivers the end, so it arrives once.
        if (terminated && observers.remove(observer)) {
            deliverEnd(observer);
        }
    }

    private void deliverEnd(SubscriptionHolder<? super T> observer) {
        Throwable e = error;
        if (e != null) {
            observer.onError(e);
        } else {
            observer.onComplete();
        }
    }

    public final boolean hasSubscribers() {
        return !observers.isEmpty();
    }

    @Override
    public void onSubscribe(Startable handle) {
    }

    @Override
    public void onNext(T value) {
        if (terminated) {
            return;
        }
        // The loop walks a snapshot, so a subscriber added while it runs misses the current value.
        for (SubscriptionHolder<? super T> observer : observers) {
            observer.onNext(value);
        }
    }

    @Override
    public boolean isActive() {
        return !terminated;
    }

    @Override
    public void onError(Throwable e) {
        if (terminated) {
            return;
        }
        // The error is stored before terminated is set, so a late subscriber that sees terminated
        // also reads this error in deliverEnd.
        error = e;
        terminated = true;
        for (SubscriptionHolder<? super T> observer : observers) {
            if (observers.remove(observer)) {
                observer.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        // The error stays null here, which is how deliverEnd tells completion from failure.
        terminated = true;
        for (SubscriptionHolder<? super T> observer : observers) {
            if (observers.remove(observer)) {
                observer.onComplete();
            }
        }
    }
}
