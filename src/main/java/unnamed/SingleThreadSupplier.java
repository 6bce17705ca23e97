/*
 * Factory body for a lazy slot. Each invoke creates a brand-new single-thread scheduled executor
 * whose thread comes from the given factory.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SingleThreadSupplier extends Lambda implements Function0<ScheduledExecutorService> {
    public final ThreadFactory factory;

    @Override
    public Object invoke() {
        return Executors.newSingleThreadScheduledExecutor(this.factory);
    }

    public SingleThreadSupplier(ThreadFactory factory) {
        super(0);
        this.factory = factory;
    }
}
