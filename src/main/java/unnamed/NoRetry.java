package unnamed;

/**
 * Make no further attempt.
 */
public final class NoRetry extends RetryDecision<Object> {
    public static final NoRetry INSTANCE = new NoRetry();

    private NoRetry() {
    }
}
