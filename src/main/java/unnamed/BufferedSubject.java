package unnamed;

import java.util.ArrayDeque;

/**
 * A subject for one subscriber at a time. Values sent while nobody listens are kept, the last
 * capacity of them, and handed to the next subscriber before the live ones. When the subscriber
 * goes away onDetach runs: the map models swap in a fresh subject there, so a view bound later
 * starts from what was sent after that.
 */
public final class BufferedSubject<T> implements Observable2<T> {
    private final int capacity;
    private final Function0<?> onDetach;
    private final ArrayDeque<T> buffer = new ArrayDeque<>();
    private volatile SubscriptionHolder<? super T> observer;
    private boolean draining;

    public BufferedSubject(int capacity, Function0<?> onDetach) {
        this.capacity = capacity;
        this.onDetach = onDetach;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> subscriber) {
        final Disposable handle = new Disposable() {
            private volatile boolean disposed;

            @Override
            public void dispose() {
                if (disposed) {
                    return;
                }
                disposed = true;
                if (observer == subscriber) {
                    observer = null;
                    onDetach.invoke();
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
        subscriber.onSubscribe((Startable) handle);
        if (handle.isDisposed()) {
            return;
        }
        synchronized (this) {
            observer = subscriber;
            draining = true;
        }
        T value;
        while (observer == subscriber && (value = poll()) != null) {
            subscriber.onNext(value);
        }
    }

    private synchronized T poll() {
        T value = buffer.poll();
        if (value == null) {
            draining = false;
        }
        return value;
    }

    @Override
    public void onSubscribe(Startable handle) {
    }

    @Override
    public void onNext(T value) {
        SubscriptionHolder<? super T> current;
        synchronized (this) {
            current = observer;
            if (current == null || draining) {
                buffer.add(value);
                while (buffer.size() > capacity) {
                    buffer.poll();
                }
                return;
            }
        }
        current.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        SubscriptionHolder<? super T> current = observer;
        if (current != null) {
            current.onError(e);
        }
    }

    @Override
    public void onComplete() {
        SubscriptionHolder<? super T> current = observer;
        if (current != null) {
            current.onComplete();
        }
    }
}
