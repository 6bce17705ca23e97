/*
 * Forwards a channel source into RideEvents: each value is passed on as a success, errors and
 * completion are forwarded, and the upstream subscriber takes each incoming handle.
 */
package unnamed;

public final class ForwardingObserver3 implements ChannelSink, CombinedCallbacks {
    public final AbstractSubscriber upstream;
    public final RideEvents downstream;
    /**
     * Holds the same object as downstream; onError and onComplete use this field, values use the
     * other.
     */
    public final RideEvents observer;

    public ForwardingObserver3(AbstractSubscriber subscriber, RideEvents events) {
        this.upstream = subscriber;
        this.downstream = events;
        this.observer = events;
    }

    @Override
    public void onSubscribe(Startable startable) {
        // exchangeHandle stores the new handle and returns the one it replaced, which is then
        // started.
        Startable previous = this.upstream.exchangeHandle(startable);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable th) {
        this.observer.onError(th);
    }

    @Override
    public void onNext(Object obj) {
        // After each value is delivered as onSuccess, upstream.start() is called.
        this.downstream.onSuccess(obj);
        this.upstream.start();
    }

    @Override
    public void onComplete() {
        this.observer.onComplete();
    }
}
