/*
 * Decides whether to retry after an attempt. It retries only when the state has no error, some
 * pending or queued keys remain and the attempt number is at most 5.
 */
package unnamed;
import kotlin.Unit;

public final class ShouldRetryPredicate extends Lambda implements Function2<Integer, RetryState, RetryDecision<?>> {
    public static final ShouldRetryPredicate INSTANCE = new ShouldRetryPredicate();

    public ShouldRetryPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object attempt, Object state) {
        int attemptNumber = ((Number) attempt).intValue();
        RetryState retryState = (RetryState) state;
        RetryDecision retry;
        // For example, attempt 5 with queued keys and no error retries, while attempt 6, or any
        // state with an error, gets NoRetry.
        if (retryState.error == null
                && (!retryState.pendingKeys.isEmpty() || !retryState.queuedKeys.isEmpty())
                && attemptNumber <= 5) {
            retry = new Retry(Unit.INSTANCE);
        } else {
            retry = (RetryDecision) NoRetry.INSTANCE;
        }

        return retry;
    }
}
