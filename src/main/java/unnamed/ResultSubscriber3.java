package unnamed;

public final class ResultSubscriber3 implements Subscribable {
    public final SubscribableSource source;

    public ResultSubscriber3(SubscribableSource source) {
        this.source = source;
    }

    /**
     * The observer must be a CombinedChannel. It is given the guard before the upstream is
     * attached, and any failure during subscription goes to the error handler instead of being
     * thrown.
     */
    @Override
    public void subscribe(Observer2 observer) {
        CombinedChannel combinedChannel = (CombinedChannel) observer;
        ObserverWrapper guarded = new ObserverWrapper(combinedChannel);
        combinedChannel.onSubscribe(guarded);

        try {
            AbstractSubscriber abstractSubscriber = new AbstractSubscriber();
            guarded.onSubscribe(abstractSubscriber);

            this.source.subscribe(new ForwardingObserver3(abstractSubscriber, guarded));
        } catch (Throwable e) {
            Rx.handleError(e, new ErrorForwarder(guarded));
        }
    }
}
