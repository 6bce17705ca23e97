/*
 * Self-typed builder base. Subclasses must supply build, and withTimeout and withRetry throw
 * UnsupportedOperationException unless overridden.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimedBuilder<T extends TimedBuilder<T>> {
    public abstract BaseTransport build();

    public T withTimeout(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    public T withRetry() {
        throw new UnsupportedOperationException();
    }
}
