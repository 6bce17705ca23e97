/*
 * Keeps subscribers in a copy-on-write list, so onNext can iterate while others subscribe or
 * dispose. Termination is decided under the monitor, and the terminal event is replayed to anyone
 * who subscribes later.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A subject that keeps its latest value: a new subscriber gets that value first, then the values
 * that follow. After the completion it keeps no subscribers and takes no values.
 */
public class ValueSubject<T> implements StateSubject<T> {
    private final CopyOnWriteArrayList<SubscriptionHolder<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;
    private volatile boolean terminated;
    private volatile Throwable error;

    public ValueSubject(T initial) {
        this.value = initial;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        onNext(value);
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> observer) {
        // Disposing removes the observer from the list. A dispose during onSubscribe, before the
        // observer is added, is caught by the check that follows.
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
        observer.onSubscribe((Startable) handle);
        if (handle.isDisposed()) {
            return;
        }
        boolean added;
        // Checking terminated and adding under the same lock that onError and onComplete use means
        // a subscriber either lands in the list the terminal loop walks, or sees terminated and
        // gets the stored error or completion directly.
        synchronized (this) {
            added = !terminated;
            if (added) {
                observers.add(observer);
            }
        }
        if (!added) {
            if (error != null) {
                observer.onError(error);
            } else {
                observer.onComplete();
            }
            return;
        }
        // The latest value goes out only after the observer is in the list; a null initial value
        // is sent as it is.
        observer.onNext(value);
    }

    @Override
    public void onSubscribe(Startable handle) {
    }

    @Override
    public void onNext(T next) {
        // After termination, values are dropped and not stored.
        if (terminated) {
            return;
        }
        value = next;
        for (SubscriptionHolder<? super T> observer : observers) {
            observer.onNext(next);
        }
    }

    @Override
    public boolean isActive() {
        return !terminated;
    }

    @Override
    public void onError(Throwable e) {
        synchronized (this) {
            if (terminated) {
                return;
            }
            error = e;
            terminated = true;
        }
        for (SubscriptionHolder<? super T> observer : observers) {
            // remove returns true only for the caller that actually removed the observer, so each
            // observer gets the terminal event once even if it disposes at the same time.
            if (observers.remove(observer)) {
                observer.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
        }
        for (SubscriptionHolder<? super T> observer : observers) {
            if (observers.remove(observer)) {
                observer.onComplete();
            }
        }
    }
}
