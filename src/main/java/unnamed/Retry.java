package unnamed;

/**
 * Try again, with value.
 */
public final class Retry<T> extends RetryDecision<T> {
    public final T value;

    public Retry(T value) {
        this.value = value;
    }
}
