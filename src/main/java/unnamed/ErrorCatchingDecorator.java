/*
 * Wraps a source so the observer gets a guarded subscription before the delegate is subscribed.
 * Any throwable raised while subscribing goes to Rx.handleError together with a forwarder to that
 * guarded subscriber.
 */
package unnamed;

public final class ErrorCatchingDecorator implements ChannelSource {

    public final ChannelSource delegate;
    public final Function1 errorHandler;
    
    public ErrorCatchingDecorator(ChannelSource source, Function1 handler) {
        this.delegate = source;
        this.errorHandler = handler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a CombinedChannel, or the cast throws ClassCastException.
        CombinedChannel channel = (CombinedChannel) observer;
        GuardedSubscriber2 guarded = new GuardedSubscriber2(channel);
        channel.onSubscribe(guarded);
        try {
            ActionSubscriber action = new ActionSubscriber(guarded, this);
            this.delegate.subscribe(action);
        } catch (Throwable t) {
            Rx.handleError(t, new ErrorForwarder(guarded));
        }
    }
}
