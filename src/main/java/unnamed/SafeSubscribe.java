/*
 * Gives the observer a cancellable wrapper first, then subscribes the source through a
 * MappingSubscriber that applies mapper. Any throw during that setup goes to the wrapper through
 * ErrorForwarder.
 */
package unnamed;

public final class SafeSubscribe implements Subscription {
    public final SubscribableSource source;
    public final UnaryFunction mapper;

    public SafeSubscribe(SubscribableSource source, UnaryFunction mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // A non-Connection observer throws ClassCastException here, outside the try.
        Connection callbackObserver = (Connection) observer;
        CancellableWrapper wrapper = new CancellableWrapper(callbackObserver);
        callbackObserver.receive(wrapper);

        try {
            MappingSubscriber subscriber = new MappingSubscriber<>(new WrapperSource(wrapper), this.mapper);
            // The subscriber is set on the wrapper before the source is subscribed.
            wrapper.set(subscriber);
            this.source.subscribe(subscriber);
        } catch (Throwable e) {
            Rx.handleError(e, new ErrorForwarder(wrapper));
        }

    }
}
