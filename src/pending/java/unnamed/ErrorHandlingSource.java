package unnamed;

public final class ErrorHandlingSource implements EventSource {

    public final EventSource source;
    public final Func1 processor;

    public ErrorHandlingSource(EventSource source, Func1 processor) {
        this.source = source;
        this.processor = processor;
    }

    @Override
    public void subscribe(SourceObserver subscriber) {
        // The subscriber must be a SubscriptionHolder, or the cast throws.
        SubscriptionHolder subscriptionHolder = (SubscriptionHolder) subscriber;
        CancellableObserver cancellableObserver = new CancellableObserver(subscriptionHolder);
        // Downstream gets its cancellable handle before the upstream subscribe. An exception from
        // subscribing goes to Rx.handleError instead of the caller.
        subscriptionHolder.onSubscribe(cancellableObserver);
        try {
            source.subscribe(new SafeObserver2(cancellableObserver, this));
        } catch (Throwable error) {
            Rx.handleError(error, new ErrorForwarder5(cancellableObserver));
        }
    }
}
