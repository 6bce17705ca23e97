/*
 * Subscribes an observer to the source through a DistinctUntilChanged stage that is given this
 * wrapper. The observer, cast to ChannelSink, first receives a CancellableObserver3 wrapped around
 * itself. If subscribing to the source throws, the error goes out through an ErrorForwarder on
 * that wrapper and does not propagate to the caller.
 */
package unnamed;

public final class SafeSubscriberWrapper implements SubscribableSource {
    public final Function1 mapper;
    public final SubscribableSource source;
    public final Function2 scheduler;


    public SafeSubscriberWrapper(SubscribableSource sumOfAsyncSource, Function2 function2, Function1 function1) {
        this.source = sumOfAsyncSource;
        this.scheduler = function2;
        this.mapper = function1;
    }


    @Override
    public void subscribe(Observer2 observer) {
        ChannelSink lastResultChannel = (ChannelSink) observer;
        CancellableObserver3 observerSink = new CancellableObserver3(lastResultChannel);
        lastResultChannel.receive(observerSink);
        try {
            this.source.subscribe(new DistinctUntilChanged(observerSink, this));
        } catch (Throwable th) {
            AsyncUtils.forward(th, new ErrorForwarder(observerSink));
        }
    }
}
