/*
 * Subscribes an observer, which must be a Subscriber, to the source through a SafeSubscriber that
 * the observer receives in onSubscribe before upstream is subscribed. Upstream gets an
 * ErrorHandlingSubscriber built with the forwarder and this wrapper, and a synchronous throw goes
 * to Rx.reportError with an ErrorForwarder9.
 */
package unnamed;

public final class SubscribeWrapper2 implements SubscribableSource {
    public final SubscribableSource source;
    public final Function1 mapper;

    public SubscribeWrapper2(SubscribableSource source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(Observer2 observer) {
        Subscriber subscriber = (Subscriber) observer;
        SafeSubscriber forwarder = new SafeSubscriber(subscriber);
        subscriber.onSubscribe(forwarder);

        try {
            this.source.subscribe(new ErrorHandlingSubscriber(forwarder, this));
        } catch (Throwable e) {
            Rx.reportError(e, new ErrorForwarder9(forwarder));
        }

    }
}
