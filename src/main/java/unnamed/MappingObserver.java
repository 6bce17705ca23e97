/*
 * Observer that maps each success value through the mapper's handler before passing it on, while
 * subscription, error and completion signals go straight to downstream.
 */
package unnamed;

public final class MappingObserver implements CombinedChannel {
    public final RideEvents downstream;
    public final RideEvents downstreamCopy;
    public final SafeTaskRunner mapper;

    public MappingObserver(RideEvents downstream, SafeTaskRunner mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.downstreamCopy = downstream;
    }

    @Override
    public void onSubscribe(Startable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object t) {
        RideEvents downstream = this.downstream;
        Object u;
        // If the handler throws, the error is routed through Rx.handleError with a forwarder
        // around downstream, and the return skips onSuccess so no mapped value follows it.
        try {
            u = mapper.handler.invoke(t);
        } catch (Throwable error) {
            Rx.handleError(error, new ErrorForwarder(downstream));
            return;
        }
        downstream.onSuccess(u);
    }

    @Override
    public void onError(Throwable e) {
        downstreamCopy.onError(e);
    }

    @Override
    public void onComplete() {
        downstreamCopy.onComplete();
    }
}
