package unnamed;

public final class WrappingSubscriber implements Observable {
    public final Observable upstream;
    public final Scheduler scheduler;
    public final long timeout;

    public WrappingSubscriber(Observable upstream, Scheduler scheduler, long timeout) {

        this.upstream = (Observable) upstream;
        this.scheduler = (Scheduler) scheduler;
        this.timeout = timeout;
    }

    @Override
    public void subscribe(final Observer2 eventStream) {

        CompositeDisposable emitter = (CompositeDisposable) eventStream;
        // The holder is tracked before subscribing upstream, so cancelling the emitter reaches it
        // even if upstream emits at once.
        final SubscriptionHolder wrapped = new SubscriptionHolder(emitter);
        emitter.track(wrapped);
        try {
            this.upstream.subscribe(new UpstreamSubscriber(wrapped, this));
        } catch (Throwable error) {
            // Errors thrown by subscribe are reported here and do not reach the caller.
            AsyncUtils.reportError(error, new ErrorHandler(wrapped));
        }
    }
}
