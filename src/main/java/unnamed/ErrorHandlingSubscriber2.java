/*
 * Subscribes a ChannelSink to a Flow source with error handling. The sink first receives a
 * SafeSubscriber6 subscription, and then the source is subscribed through a ChainedObserver that
 * holds both that subscription and this object.
 */
package unnamed;

public final class ErrorHandlingSubscriber2 implements SubscribableSource {
    public final Function1 exceptionHandler;
    public final Flow source;

    public ErrorHandlingSubscriber2(Flow source2, Function1 exceptionHandler2) {
        this.source = source2;
        this.exceptionHandler = exceptionHandler2;
    }

    @Override
    public void subscribe(Observer2 subscriber) {
        ChannelSink observer = (ChannelSink) subscriber;
        SafeSubscriber6 scheduledSubscription = new SafeSubscriber6(observer);
        observer.onSubscribe(scheduledSubscription);
        try {
            this.source.subscribe(new ChainedObserver(scheduledSubscription, this));
        } catch (Throwable e) {
            // A failure while subscribing is reported together with a CancelOnError that wraps the
            // subscription the sink already holds.
            AsyncUtils.reportError(e, new CancelOnError(scheduledSubscription));
        }
    }
}
