/*
 * Source wrapper that subscribes its delegate through AsyncUtils.subscribeSafely, wrapping the
 * incoming observer, which must be a ChannelSink, in a CompositeObserver.
 */
package unnamed;

public final class HiddenSource implements SubscribableSource {
    public final SubscribableSource delegate;

    public HiddenSource(SubscribableSource subscribableSource) {
        this.delegate = subscribableSource;
    }

    @Override
    public void subscribe(Observer2 observer2) {
        AsyncUtils.subscribeSafely(this.delegate, new CompositeObserver((ChannelSink) observer2));
    }
}
