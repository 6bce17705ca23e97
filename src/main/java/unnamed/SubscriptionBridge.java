/*
 * Forwards callbacks from a channel to a single-value subscriber. A result becomes onSuccess, and
 * both errors and completion without a result become onError, the latter using the error held by
 * resultHolder.
 */
package unnamed;

public final class SubscriptionBridge implements ChannelSink, ErrorSink {
    public final SingleSubscriber errorObserver;
    public final SingleSubscriber observer;
    public final AbstractSubscriber subscription;
    public final SubscribeOnError resultHolder;

    public SubscriptionBridge(AbstractSubscriber abstractSubscriber, SingleSubscriber subscriber2, SubscribeOnError resultHolder) {
        this.subscription = abstractSubscriber;
        this.observer = subscriber2;
        this.resultHolder = resultHolder;
        this.errorObserver = this.observer;
    }

    @Override
    public void onSubscribe(Startable startable) {
        // Only a non-null handle returned by exchangeHandle is started.
        startable = this.subscription.exchangeHandle(startable);
        if (startable != null) {
            startable.start();
        }
    }

    @Override
    public void onResult(Object obj) {
        this.observer.onSuccess(obj);
        // The subscription is released only after the observer has received the value.
        this.subscription.release();
    }

    @Override
    public void onComplete() {
        this.observer.onError(this.resultHolder.error);
    }

    @Override
    public void onError(Throwable th) {
        this.errorObserver.onError(th);
    }
}
