/*
 * Wraps a downstream subscriber so each value is delivered first and then passed to the consumer's
 * processor. A processor failure is routed through Rx.reportError to the downstream onError, and
 * values arriving after cancellation are dropped. Subscription, error and completion signals are
 * forwarded unchanged.
 */
package unnamed;

public final class SafeObserver2 implements ChannelSink, CombinedCallbacks {
    public final Subscriber downstream;
    public final ErrorHandlingSource consumer;
    public final Subscriber upstream;

    public SafeObserver2(Subscriber downstream, ErrorHandlingSource consumer) {
        this.downstream = downstream;
        this.consumer = consumer;
        // Set to the same subscriber as downstream, so onError and onComplete reach the same
        // target.
        this.upstream = downstream;
    }

    @Override
    public void onSubscribe(Startable upstream) {
        downstream.onSubscribe(upstream);
    }

    @Override
    public void onNext(Object val) {
        // Once downstream is cancelled, the processor is not invoked either.
        if (!downstream.isCancelled()) {
            // Delivery happens before the processor runs, so a processor failure cannot undo it.
            downstream.onNext(val);
            Subscriber observer = downstream;
            try {
                consumer.processor.invoke(val);
            } catch (Throwable e) {
                Function1<Throwable, UnitValue> errorAction = error -> {
                    observer.onError((Throwable) error);
                    return UnitValue.INSTANCE;
                };

                // The error action sends the failure to the captured downstream subscriber.
                Rx.reportError(e, errorAction);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        upstream.onError(error);
    }

    @Override
    public void onComplete() {
        upstream.onComplete();
    }
}
