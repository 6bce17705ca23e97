/*
 * Each call to get builds a new single-thread executor whose threads come from the background
 * thread factory, and the result is checked for null.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements Provider {

    @Override
    public final Object get() {
        ExecutorService executor = Executors.newSingleThreadExecutor(BackgroundThreadFactory.backgroundThreadFactory);
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
