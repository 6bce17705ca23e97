package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Firebase datatransport's uploader as the project's copies reach it (ServiceFactory builds
 * it): its context, the backends by name, the event store, the work scheduler that plans a
 * context's next attempt (ItemActionListener.accept(context, attempt)), its executor, the store's
 * guard and the wall clock. Its steps run as ResultProvider suppliers: RetryJob (after an upload),
 * ItemRetryAction (a retry) and CacheFetchTask (a batch's load).
 */
public final class Poster {
    public final Context context;
    public final Map<String, Backend> backends;
    public final JobStore store;
    public final ItemActionListener scheduler;
    public final Executor executor;
    public final ResultProvider guard;
    public final TimeSource clock;

    public Poster(Context context, Map<String, Backend> backends, JobStore store,
            ItemActionListener scheduler, Executor executor, ResultProvider guard, TimeSource clock) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }
}
