/*
 * Subscriber wrapper that maps each item through the function in retryCall.scheduler before
 * passing it downstream. Subscription, errors and completion reach the downstream subscriber
 * unchanged, and delegate is the same object as downstream. If the mapping throws, the error goes
 * to AsyncUtils.reportError with a callback that calls downstream.onError.
 */
package unnamed;

public final class SafeSubscriber7 implements ChannelSink, CombinedCallbacks {

    // region Constructors
    public SafeSubscriber7(Subscriber downstream, SubscribeOnWrapper retryCall) {
        this.downstream = downstream;
        this.retryCall = retryCall;
        this.delegate = this.downstream;
    }
// endregion


    public final Subscriber downstream;
    public final SubscribeOnWrapper retryCall;

    public final Subscriber delegate;

    @Override
    public void onSubscribe(Startable handler) {
        this.downstream.onSubscribe(handler);
    }

    @Override
    public void onNext(Object value) {
        Subscriber downstream = this.downstream;
        Object mappedValue;
        try {
            mappedValue = this.retryCall.scheduler.invoke(value);
        } catch (Throwable error) {
            AsyncUtils.reportError(error, (t) -> {
                downstream.onError((Throwable) t);
                return UnitValue.INSTANCE;
            });
            // Returning here keeps a failed item from reaching downstream.onNext.
            return;
        }

        downstream.onNext(mappedValue);
    }

    @Override
    public void onError(Throwable error) {
        this.delegate.onError(error);
    }

    @Override
    public void onComplete() {
        this.delegate.onComplete();
    }
}
