/*
 * Samples an upstream: each result only overwrites the latest value, and a repeating timer task
 * delivers whatever is latest to the subscriber at a fixed interval. Error and completion call
 * cancel on the timer and then forward the terminal signal through the timer with zero delay.
 */
package unnamed;

public final class CancellableSubscriber2 implements SubscriptionHolder {
    public final CompositeDisposable disposables;
    public final SourceFactory.Timer timer;
    public final Subscriber subscriber;
    public final LocationSubscriber2 locationSubscriber;
    /**
     * Holds a ValueHolder or null and is never cleared, so the same value is delivered again on
     * each tick until a newer one arrives.
     */
    public final AtomicBox latest;

    public CancellableSubscriber2(CompositeDisposable disposables,
            SourceFactory.Timer timer, Subscriber subscriber, LocationSubscriber2 locationSubscriber) {
        this.disposables = disposables;
        this.timer = timer;
        this.subscriber = subscriber;
        this.locationSubscriber = locationSubscriber;
        this.latest = new AtomicBox<Object>(null);
    }

    @Override
    public void onSubscribe(Startable disposable) {
        disposables.addChild(disposable);
        SourceFactory.Timer scheduledTimer = this.timer;
        // Used as both the initial delay and the period; with a delay of 500, ticks fall at 500,
        // 1000 and 1500 after subscribing.
        long intervalMillis = this.locationSubscriber.delay;
        final class NextValueAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                ValueHolder holder = (ValueHolder) CancellableSubscriber2.this.latest.get();
                // Nothing is delivered before the first result, or while the stored value is null.
                if (holder != null) {
                    Object item = holder.value;
                    if (item != null) {
                        CancellableSubscriber2.this.subscriber.onResult(item);
                    }
                }
                return UnitValue.INSTANCE;
            }

            NextValueAction() {
                super(0);
            }
        }
        scheduledTimer.submitRepeating(intervalMillis, intervalMillis, new NextValueAction());
    }

    @Override
    public void onError(Throwable throwable) {
        timer.cancel();
        final class ErrorAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                CancellableSubscriber2.this.subscriber.onError(throwable);
                return UnitValue.INSTANCE;
            }

            ErrorAction() {
                super(0);
            }

        }
        AsyncUtils.submitWithDefaults(timer, 0L, new ErrorAction(), 1, null);
    }

    @Override
    public void onResult(Object value) {
        // Results A then B within one period deliver only B on the next tick.
        AtomicBox ref = this.latest;
        ValueHolder current = new ValueHolder<>(value);
        ref.reference.set(current);
    }

    @Override
    public void onComplete(){
        timer.cancel();
        AsyncUtils.submitWithDefaults(timer, 0L, new CompleteCallback(this.subscriber), 1, null);
    }
}
