/*
 * Callback that relays subscription, success, completion and error signals to a RideEvents
 * continuation, routing each outcome through a timer. Subscriptions are added to the
 * CompositeDisposable. Success and completion are scheduled after job.delayMillis, and the
 * handling of errors depends on job.enabled.
 */
package unnamed;

public final class ForwardingCallback implements CombinedChannel {
    public final CompositeDisposable delegate;
    public final SourceFactory.Timer dispatcher;
    public final RideEvents continuation;
    public final DelegatingSubscriber2 job;

    public ForwardingCallback(CompositeDisposable delegate, SourceFactory.Timer dispatcher, RideEvents continuation, DelegatingSubscriber2 job) {
        this.delegate = delegate;
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.job = job;
    }

    @Override
    public void onSubscribe(Startable d) {
        this.delegate.addChild(d);
    }

    @Override
    public void onError(Throwable e) {
        DelegatingSubscriber2 jobConfig = this.job;
        // When the job is enabled, an error waits the same delay as the other outcomes; otherwise,
        // pending timer work is cancelled and the error is posted with zero delay.
        if (jobConfig.enabled) {
            this.dispatcher.schedule(jobConfig.delayMillis, new CancelAction(0, this, e));
        } else {
            this.dispatcher.cancel();
            AsyncUtils.postDelayed(this.dispatcher, 0L, new CancelAction(1, this, e), 1, null);
        }

    }

    @Override
    public void onSuccess(Object t) {
        this.dispatcher.schedule(this.job.delayMillis, new SuccessAction(t));
    }

    @Override
    public void onComplete() {
        this.dispatcher.schedule(this.job.delayMillis, new CompleteAction(this.continuation));
    }

    /**
     * Captures the success value so that the continuation receives it when the timer fires.
     */
    final class SuccessAction extends Lambda implements Function0<UnitValue> {
        private final Object value;

        @Override
        public Object invoke() {
            ForwardingCallback.this.continuation.onSuccess(value);
            return UnitValue.INSTANCE;
        }

        SuccessAction(Object t) {
            super(0);
            this.value = t;
        }
    }
}
