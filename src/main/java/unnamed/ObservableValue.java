/*
 * Holds one value in an AtomicReference, starting at initialValue. subscribe gives the observer a
 * flag disposable and then the current value once. Later accept or setValue calls only replace the
 * held value and are not sent to earlier subscribers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableValue<T> implements ValueRelay<T> {
    /**
     * Kept as passed to the constructor, even after the held value changes.
     */
    public final Object initialValue;
    public final AtomicReference<T> holder;

    public ObservableValue(final T initialValue) {
        super();
        this.initialValue = initialValue;
        this.holder = new AtomicReference<>(initialValue);
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> observer) {
        observer.onSubscribe((Startable) Disposables.flag());
        // Each subscriber gets whatever value is held at the moment it subscribes.
        observer.onNext(this.getValue());
    }

    @Override
    public void accept(final T o) {
        this.holder.set(o);
    }

    /** Other name of accept, as IntegerSinkTask sets the value. */
    public void setValue(final T value) {
        accept(value);
    }

    @Override
    public T getValue() {
        return this.holder.get();
    }
}
