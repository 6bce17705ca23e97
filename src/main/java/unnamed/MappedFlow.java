/*
 * Subscribes a channel sink to an upstream source whose items pass through a transform. The sink
 * gets a CompletableSubscriber handle before upstream is touched. Values reach it through a
 * MappingSubscriber and a SerializedSubscriber, and any throw during setup goes to the handle's
 * error path.
 */
package unnamed;

public final class MappedFlow implements SubscribableSource {
    public final SubscribableSource upstream;
    public final Function1 transform;

    public MappedFlow(SubscribableSource subscribableSource, Function1 function1) {
        this.upstream = subscribableSource;
        this.transform = function1;
    }

    @Override
    public void subscribe(Observer2 s) {
        // The observer must be a ChannelSink; anything else fails the cast.
        ChannelSink subscriber = (ChannelSink) s;
        CompletableSubscriber singleSubscriber = new CompletableSubscriber(subscriber);
        subscriber.attach(singleSubscriber);
        try {
            MappingSubscriber delegate = new MappingSubscriber<>(new SerializedSubscriber(singleSubscriber), this.transform);
            singleSubscriber.attach(delegate);
            this.upstream.subscribe(delegate);
        } catch (Throwable e) {
            Rx.fail(e, new ErrorHandler5(singleSubscriber));
        }
    }
}
