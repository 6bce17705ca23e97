/*
 * Subscribes a downstream to an upstream source through a cancellable wrapper. Errors raised while
 * subscribing are sent to that same wrapper.
 */
package unnamed;

public final class ErrorHandlingSource<T> implements Observable<T> {

    public final SubscribableSource<? extends T> source;
    public final Function1 processor;

    public ErrorHandlingSource(SubscribableSource<? extends T> source, Function1 processor) {
        this.source = source;
        this.processor = processor;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> subscriber) {
        SubscriptionHolder subscriptionHolder = (SubscriptionHolder) subscriber;
        CancellableObserver cancellableObserver = new CancellableObserver((ChannelSink) subscriptionHolder);
        // The wrapper is handed downstream before the upstream subscribe, so the downstream can
        // cancel from the start.
        subscriptionHolder.onSubscribe(cancellableObserver);
        try {
            Rx.subscribe((Publisher) source, new SafeObserver2(cancellableObserver, this));
        } catch (Throwable error) {
            // A throw from Rx.subscribe goes to the wrapper instead of escaping to the caller.
            Rx.handleError(error, new ErrorForwarder5(cancellableObserver));
        }
    }
}
