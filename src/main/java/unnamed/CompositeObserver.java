/*
 * Observer adapter that sends every signal to a single SubscriptionHolder. The constructor stores
 * the same holder in all three target fields, so subscription, error, completion and item signals
 * all reach it.
 */
package unnamed;

public final class CompositeObserver implements SubscriptionHolder, Observer2, CombinedCallbacks, ChannelSink {
    public final SubscriptionHolder primary;
    public final SubscriptionHolder errorTarget;
    public final SubscriptionHolder completeTarget;

    @Override
    public void onSubscribe(Startable d) {
        this.errorTarget.onSubscribe(d);
    }

    @Override
    public void onError(Throwable e) {
        this.completeTarget.onError(e);
    }

    @Override
    public void onComplete() {
        this.completeTarget.onComplete();
    }

    @Override
    public void onNext(Object t) {
        // Null items are dropped silently and never reach the holder.
        if (t != null) {
            this.primary.onNext(t);
        }

    }

    public CompositeObserver(SubscriptionHolder primary) {
        this.primary = primary;
        this.errorTarget = primary;
        this.completeTarget = primary;
    }

}
