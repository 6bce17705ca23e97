package unnamed;

/**
 * Firebase datatransport's uploader as the first commit's copies reach it: the event store, the
 * work scheduler that plans a context's next attempt (ItemActionListener.accept(context, attempt))
 * and the wall clock. Its steps run as ResultProvider suppliers: RetryJob (after an upload),
 * ItemRetryAction (a retry) and CacheFetchTask (a batch's load).
 */
public final class Poster {
    public final JobStore store;
    public final ItemActionListener scheduler;
    public final TimeSource clock;

    public Poster(JobStore store, ItemActionListener scheduler, TimeSource clock) {
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
