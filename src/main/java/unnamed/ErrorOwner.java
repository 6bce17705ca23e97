package unnamed;

/**
 * A retry operator (its observer is ErrorRecoveryHandler): the source that a retry subscribes to
 * again, and the predicate that gets the attempt count and the error and says whether to retry.
 */
public final class ErrorOwner<T> {
    public final SubscribableSource<T> source;
    public final Function2<Integer, Throwable, Boolean> retryPredicate;

    public ErrorOwner(SubscribableSource<T> source, Function2<Integer, Throwable, Boolean> retryPredicate) {
        this.source = source;
        this.retryPredicate = retryPredicate;
    }
}
