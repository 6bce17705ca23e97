/*
 * Publisher that hands the downstream a cancel-forwarding subscription first. It then subscribes
 * the source with a callback that applies the mapper.
 */
package unnamed;

public final class ChainedSubscriber implements Publisher {
    public final Function1 mapper;
    public final Publisher source;

    public ChainedSubscriber(Publisher publisher, Function1 function1) {
        this.source = publisher;
        this.mapper = function1;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // Any Observer2 that is not an EmitterSubscriber makes this cast throw ClassCastException.
        EmitterSubscriber subscriber = (EmitterSubscriber) observer;
        CancellableDelegate2 forwarder = new CancellableDelegate2(subscriber);
        // The downstream gets its subscription before the source is subscribed, so it can cancel
        // from the start.
        subscriber.onSubscribe(forwarder);
        try {
            this.source.subscribe(new MappingCallback(forwarder, this));
        } catch (Throwable th) {
            // A failure while subscribing the source is routed to the downstream as an error
            // through the forwarder, not thrown to the caller.
            AsyncUtils.handleSubscribeError(th, new ErrorForwarder(forwarder));
        }
    }
}
