package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * e() switches false to true once; repeat calls change nothing.
 */
public final class AtomicCancellable2 extends AtomicBoolean implements px {
    @Override
    public boolean c() {
        return get();
    }

    @Override
    public void e() {
        this.compareAndSet(false, true);
    }
}
