package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that can be read, replaced and watched (the settings' and the profile's states): a new
 * subscriber gets the current value at once, then every value set after it.
 */
public class ObservableState<T> implements ValueRelay<T> {
    private final CopyOnWriteArrayList<SubscriptionHolder<? super T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public ObservableState(T initialValue) {
        this.value = initialValue;
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
        for (SubscriptionHolder<? super T> observer : observers) {
            observer.onNext(newValue);
        }
    }

    @Override
    public void accept(T newValue) {
        setValue(newValue);
    }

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
        observer.onSubscribe((Startable) handle);
        if (handle.isDisposed()) {
            return;
        }
        observers.add(observer);
        observer.onNext(value);
    }
}
