/*
 * Relays a stream to one subscriber while keeping a single timer armed: each item cancels the
 * pending timer, is passed on, and then re-arms the timer to run the request after the configured
 * timeout. Errors and completion pass straight through and leave the timer alone.
 */
package unnamed;

public final class CancellableObserver4 extends TaskBase implements SubscriptionHolder, SuccessHandler {
    public final Subscriber downstream;
    public final Function0 request;
    public final RetryingObservable config;
    public final Subscriber downstreamErrors;
    public final Clock2.Timer cancellable;

    public CancellableObserver4(Subscriber downstream, Function0 request, RetryingObservable config) {
        Clock2.Timer cancellable;
        this.downstream = downstream;
        this.request = request;
        this.config = config;
        this.downstreamErrors = downstream;
        cancellable = config.scheduler.createTimer();
        addResource(cancellable);
        this.cancellable = cancellable;
    }

    @Override
    public final void onNext(Object obj) {
        this.cancellable.cancel();
        this.downstream.onNext(obj);
        // Re-armed only after the item is delivered, so the timeout counts from the last delivered
        // item; no timeout runs before the first item, because the constructor only creates the
        // timer.
        this.cancellable.schedule(this.config.timeoutMillis, this.request);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstreamErrors.onError(th);
    }

    @Override
    public final void onComplete() {
        this.downstreamErrors.onComplete();
    }
}
