/*
 * Subscribes a downstream to a source stream under a delay. The subscriber is wrapped in a
 * SafeDelegatingObserver, the observer's request is scheduled after the configured delay, and only
 * then is the source subscribed. The fallback stream and scheduler reach the helper objects
 * through this instance.
 */
package unnamed;

public final class RetryingObservable implements Stream {

    public final Stream source;

    public final Stream fallback;

    public final long timeoutMillis;

    public final Clock2 scheduler;

    @Override
    public void subscribe(Observer2 subscribe) {
        // A subscriber that is not a ChannelSink fails with ClassCastException before anything is
        // subscribed.
        ChannelSink destination = (ChannelSink) subscribe;
        final SafeDelegatingObserver handle = new SafeDelegatingObserver(destination);

        // The downstream receives the wrapper as its subscription before any source work starts.
        destination.onSubscribe(handle);

        try {
            final TimeoutFallback timeoutFallback = new TimeoutFallback(handle, this);

            final CancellableObserver4 observer = new CancellableObserver4(
                    handle,
                    timeoutFallback,
                    this
            );

            handle.onSubscribe(observer);

            observer.cancellable.schedule(observer.config.timeoutMillis, observer.request);

            source.subscribe(observer);
        } catch (Throwable ex) {
            // Any failure during setup is passed to AsyncUtils.handleError together with an
            // ErrorForwarder around the wrapped downstream.
            AsyncUtils.handleError(ex, new ErrorForwarder(handle));
        }
    }


    public RetryingObservable(
            Stream retryingRequest,
            Stream sourcePrototype,
            long timeoutMillis,
            Clock2 scheduler
    ) {
        this.source = retryingRequest;
        this.fallback = sourcePrototype;
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }

}
