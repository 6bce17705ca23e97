package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A reference that threads change atomically.
 */
public final class AtomicBox<T> {
    public final AtomicReference<T> reference;
    /** The same reference, under the name some callers use. */
    public final AtomicReference<T> delegate;
    /** The same reference again (ConnectivityAction sets the connection into it). */
    public final AtomicReference<T> current;

    public AtomicBox(T initial) {
        this.reference = new AtomicReference<>(initial);
        this.delegate = reference;
        this.current = reference;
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
