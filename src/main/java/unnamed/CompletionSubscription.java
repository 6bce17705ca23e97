/*
 * The source's handle reaches the downstream unchanged, so stopping the downstream stops the
 * source; no state is kept, so each subscribe starts a fresh subscription to the source.
 */
package unnamed;

/** Completes when the single source succeeds (its value is dropped); its error goes downstream. */
public final class CompletionSubscription implements Subscription {
    public final Flow<?> source;

    public CompletionSubscription(Flow<?> source) {
        this.source = source;
    }

    @Override
    public void subscribe(final Observer2 downstream) {
        source.subscribe(new SingleSubscriber<Object>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            // The downstream must implement CompletionCallback and ErrorSink; these casts throw
            // ClassCastException otherwise.
            @Override
            public void onSuccess(Object value) {
                ((CompletionCallback) downstream).onComplete();
            }

            @Override
            public void onError(Throwable error) {
                ((ErrorSink) downstream).onError(error);
            }
        });
    }
}
