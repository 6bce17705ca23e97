/*
 * Owns a single PoolExecutor, created with the default thread factory, the value 5 and a
 * five-minute duration.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public final PoolExecutor executor;

    public ExecutorHolder() {
        executor = new PoolExecutor(ThreadFactories.DEFAULT_FACTORY, 5, 5L, TimeUnit.MINUTES);
    }
}
