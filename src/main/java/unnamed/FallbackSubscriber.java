/*
 * When subscribed, it gives the subscriber a CompletableDisposer and then subscribes the source
 * through an ErrorHandlingRunner holding that disposer and this object.
 */
package unnamed;

public final class FallbackSubscriber implements Subscription {
    public final Subscription source;
    public final NullaryFunction fallback;

    public FallbackSubscriber(Subscription subscription, NullaryFunction function0) {
        this.source = subscription;
        this.fallback = function0;
    }

    @Override
    public void subscribe(Observer2 event) {
        // The incoming observer must be a Connection or this cast throws.
        Connection subscriber = (Connection) event;
        CompletableDisposer disposable = new CompletableDisposer(subscriber);
        subscriber.onSubscribe(disposable);
        try {
            this.source.subscribe(new ErrorHandlingRunner(disposable, this));
        } catch (Throwable first) {
            AsyncUtils.handleError(first, new ErrorForwarder(disposable));
        }
    }
}
