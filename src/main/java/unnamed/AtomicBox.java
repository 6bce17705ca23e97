package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A reference that threads change atomically.
 */
public final class AtomicBox<T> {
    public final AtomicReference<T> reference;

    public AtomicBox(T initial) {
        this.reference = new AtomicReference<>(initial);
    }

    public T get() {
        return reference.get();
    }

    public void set(T value) {
        reference.set(value);
    }

    public boolean compareAndSet(T expected, T value) {
        return reference.compareAndSet(expected, value);
    }
}
