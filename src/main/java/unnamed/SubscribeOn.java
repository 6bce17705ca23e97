/*
 * Wraps the downstream ChannelSink in a GuardedObserver4 and attaches that guard to the sink
 * before subscribing upstream with a SubscribeOnBridge, which receives this operator and so can
 * reach the scheduler function. Throwables raised while subscribing go to Rx.handleError with an
 * ErrorHandler6 around the guard.
 */
package unnamed;

public final class SubscribeOn implements SubscribableSource {
    public final Function0 scheduler;
    public final SubscribableSource upstream;

    public SubscribeOn(SubscribableSource upstream, Function0 scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer2 subscriber) {
        ChannelSink observer = (ChannelSink) subscriber;
        GuardedObserver4 guard = new GuardedObserver4(observer);
        observer.attach(guard);
        try {
            SubscribeOnBridge subscription = new SubscribeOnBridge(guard, this);
            upstream.subscribe(subscription);
        } catch (Throwable t) {
            Rx.handleError(t, new ErrorHandler6(guard));
        }
    }

}
