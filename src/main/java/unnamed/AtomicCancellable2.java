package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * start() switches false to true once; repeat calls change nothing.
 */
public final class AtomicCancellable2 extends AtomicBoolean implements Startable {
    @Override
    public boolean isCancelled() {
        return get();
    }

    @Override
    public void start() {
        this.compareAndSet(false, true);
    }
}
