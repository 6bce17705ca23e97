/*
 * Subscribes a downstream EmitterSubscriber to the upstream source through a
 * GuardedSuccessObserver and a SubscriptionBridge, which receives this object and so can reach the
 * stored error. The downstream sees the guard through onSubscribe before upstream is touched.
 * Throwables raised while subscribing go to Rx.handleError with an ErrorForwarder around the
 * guard.
 */
package unnamed;

public final class SubscribeOnError implements Flow{
    public final SubscribableSource upstream;
    public final Throwable error;

    public SubscribeOnError(SubscribableSource upstream, Throwable error) {
        this.upstream = upstream;
        this.error = error;
    }

    @Override
    public void subscribe(Observer2 subscriber) {
        EmitterSubscriber observer = (EmitterSubscriber) subscriber;
        GuardedSuccessObserver guard = new GuardedSuccessObserver(observer);
        observer.onSubscribe(guard);
        try {
            AbstractSubscriber defaultSubscriber=new AbstractSubscriber();
            // The guard receives a fresh AbstractSubscriber before upstream subscribes, and that
            // same instance is handed to the bridge.
            guard.onSubscribe(defaultSubscriber);
            SubscriptionBridge subscription = new SubscriptionBridge(defaultSubscriber, guard, this);
            upstream.subscribe(subscription);
        } catch (Throwable t) {
            Rx.handleError(t, new ErrorForwarder(guard));
        }
    }
}
