/*
 * Cancellation flag backed by an AtomicBoolean: start() sets it and isCancelled() reads it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicCancellable extends AtomicBoolean implements Disposable {
    @Override // unnamed.Disposable
    public boolean isCancelled() {
        return get();
    }

    @Override // unnamed.Disposable
    public void start() {
        // compareAndSet makes calls after the first one no-ops.
        compareAndSet(false, true);
    }
}
