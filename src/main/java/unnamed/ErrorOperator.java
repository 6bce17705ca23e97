package unnamed;

/**
 * A single whose value may be null as a source of at most one value: a null value or an error ends
 * it empty (onComplete), so a check that finds nothing or fails does nothing further.
 */
public final class ErrorOperator<T> implements Flow<T>, Source<T> {
    public final Flow<T> source;

    public ErrorOperator(Flow<T> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 observer) {
        final CombinedChannel<T> downstream = (CombinedChannel<T>) observer;
        source.subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                if (value == null) {
                    downstream.onComplete();
                } else {
                    downstream.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                downstream.onComplete();
            }
        });
    }
}
