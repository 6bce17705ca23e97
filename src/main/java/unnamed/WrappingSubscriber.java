/*
 * Subscribes to upstream through an UpstreamSubscriber that holds a GuardedObserver4 around the
 * caller's ChannelSink, along with this object's scheduler and timeout.
 */
package unnamed;

public final class WrappingSubscriber implements Observable {
    public final Observable upstream;
    public final Clock2 scheduler;
    public final long timeout;

    public WrappingSubscriber(Observable upstream, Clock2 scheduler, long timeout) {

        this.upstream = upstream;
        this.scheduler = scheduler;
        this.timeout = timeout;
    }

    @Override
    public void subscribe(final Observer2 eventStream) {

        // The observer must be a ChannelSink, or this cast throws.
        ChannelSink emitter = (ChannelSink) eventStream;
        final GuardedObserver4 wrapped = new GuardedObserver4(emitter);
        // The wrapper is tracked before upstream subscription, so it is registered even if
        // subscribing fails.
        emitter.track(wrapped);
        try {
            this.upstream.subscribe(new UpstreamSubscriber(wrapped, this));
        } catch (Throwable error) {
            // Errors thrown while subscribing are sent to reportError with a handler around the
            // wrapped observer, not rethrown.
            AsyncUtils.reportError(error, new ErrorHandler(wrapped));
        }
    }
}
