package unnamed;

public final class DelegatingSubscriber implements SubscribableSource {
    public final SubscribableSource delegate;

    public DelegatingSubscriber(SubscribableSource subscribableSource) {
        this.delegate = subscribableSource;
    }

    /**
     * The observer must be a ChannelSink, or the cast throws before subscribing.
     */
    @Override
    public void onSubscribe(Observer2 observer2) {
        AsyncUtils.subscribeSafely(this.delegate, new CompositeObserver((ChannelSink) observer2));
    }
}
