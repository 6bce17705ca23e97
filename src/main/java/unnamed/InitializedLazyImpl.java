/*
 * Wraps a value fixed at construction as a Lazy that reports itself initialized from the start, so
 * getValue never computes anything.
 */
package unnamed;

import java.io.Serializable;

/**
 * A lazy value that is already there.
 */
public final class InitializedLazyImpl<T> implements kotlin.Lazy<T>, Serializable {
    private final T value;

    public InitializedLazyImpl(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(value);
    }
}
