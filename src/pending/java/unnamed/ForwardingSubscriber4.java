package unnamed;

/**
 * Forwards subscription, error and completion to one observer. Both fields hold the same instance.
 */
public final class ForwardingSubscriber4 implements Subscriber, Subscriber2 {

    public final TargetObserver subscribeTarget;
    public final TargetObserver observer;

    public ForwardingSubscriber4(TargetObserver observer) {
        this.subscribeTarget = observer;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Startable adapter) {
        subscribeTarget.onSubscribe(adapter);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

}
