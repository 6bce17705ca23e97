package unnamed;

/**
 * ShouldRetryPredicate's answer: Retry (with a value) or NoRetry.
 */
public abstract class RetryDecision<T> {
}
