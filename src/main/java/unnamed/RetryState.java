package unnamed;

import java.util.Collection;

/**
 * What ShouldRetryPredicate looks at before another attempt: the error that stopped the last one,
 * and the keys still pending or queued.
 */
public class RetryState {
    public final Throwable error;
    public final Collection<?> pendingKeys;
    public final Collection<?> queuedKeys;

    public RetryState(Throwable error, Collection<?> pendingKeys, Collection<?> queuedKeys) {
        this.error = error;
        this.pendingKeys = pendingKeys;
        this.queuedKeys = queuedKeys;
    }
}
