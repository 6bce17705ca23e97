package unnamed;

/**
 * Ends a one-value source quietly: its value passes on, and a failure (no Play Store, no review
 * to show) is passed on as a value (Unit) instead of an error.
 */
public final class RetryingExecutor implements Source {
    public final Source source;

    public RetryingExecutor(Source source) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final CombinedChannel downstream = (CombinedChannel) observer;
        source.subscribe(new CombinedChannel<Object>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(Object value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                downstream.onSuccess(kotlin.Unit.INSTANCE);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        });
    }
}
