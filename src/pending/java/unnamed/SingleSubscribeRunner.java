package unnamed;

public final class SingleSubscribeRunner implements Publisher {
    public final CallbackResult task;

    public SingleSubscribeRunner(CallbackResult callbackResult) {
        this.task = callbackResult;
    }

    @Override
    public void subscribe(Observer2 observer) {
        SingleSubscriber subscriber = (SingleSubscriber) observer;
        SubscriptionBridge subscriptionBridge = new SubscriptionBridge(subscriber);
        // The bridge reaches the subscriber before the listener is added, so it can cancel early.
        subscriber.onSubscribe(subscriptionBridge);
        try {
            this.task.addListener(ExecutorHolder.callbackExecutor, new TaskCompletionForwarder<>(subscriptionBridge, this));
        } catch (Throwable th) {
            AsyncUtils.handleSubscribeError(th, new CancelOnError(subscriptionBridge));
        }
    }
}
