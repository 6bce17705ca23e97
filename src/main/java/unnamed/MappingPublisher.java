/*
 * Publishes a source's items through mapper to a channel observer. subscribe wraps the observer in
 * a CompletableSubscriber and announces it downstream. It then stacks a SerializedSubscriber and a
 * MappingSubscriber bound to this publisher, and subscribes that stack to the source.
 */
package unnamed;

public final class MappingPublisher implements SubscribableSource {
    public final SubscribableSource source;
    public final Function1 mapper;

    public MappingPublisher(SubscribableSource source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // Only ChannelSink observers are accepted; any other type fails this cast before anything
        // is subscribed.
        ChannelSink channel = (ChannelSink) observer;
        CompletableSubscriber subscriber = new CompletableSubscriber(channel);
        // The downstream is notified before the upstream subscription starts, so it already holds
        // the subscriber when the first item can arrive.
        channel.onSubscribe(subscriber);
        try {
            SerializedSubscriber serialized = new SerializedSubscriber(subscriber);
            MappingSubscriber mapping = new MappingSubscriber(serialized, this);
            subscriber.onSubscribe(mapping);
            this.source.subscribe(mapping);
        } catch (Throwable e) {
            // Any throwable raised while building the chain or subscribing upstream goes to
            // Rx.handleError, with a forwarder around the subscriber, instead of being thrown to
            // the caller.
            Rx.handleError(e, new ErrorForwarder6(subscriber));
        }
    }
}
