package unnamed;

import java.util.concurrent.Executor;

/**
 * Firebase datatransport's work initializer: when the runtime starts, it plans an upload for every
 * context that still has events (WorkerRunnable), on its executor (CacheLoadTask).
 */
public final class Worker {
    public final Executor executor;
    public final JobStore store;
    public final ItemActionListener scheduler;
    public final ResultProvider guard;

    public Worker(Executor executor, JobStore store, ItemActionListener scheduler, ResultProvider guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
