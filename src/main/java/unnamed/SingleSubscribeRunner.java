/*
 * Adapts a Play services Task into a Flow. The subscriber first receives a bridge as its
 * subscription. A completion listener on the main thread then forwards the task's outcome to that
 * bridge.
 */
package unnamed;

public final class SingleSubscribeRunner<T> implements Flow<T> {
    public final com.google.android.gms.tasks.Task<T> task;

    public SingleSubscribeRunner(com.google.android.gms.tasks.Task<T> callbackResult) {
        this.task = callbackResult;
    }

    @Override
    public void subscribe(Observer2 observer) {
        EmitterSubscriber subscriber = (EmitterSubscriber) observer;
        SingleResultSubscriber subscriptionBridge = new SingleResultSubscriber(subscriber);
        subscriber.onSubscribe(subscriptionBridge);
        try {
            // The listener runs on the main thread whichever thread completes the task.
            this.task.addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new TaskCompletionForwarder<>(subscriptionBridge, this)::subscribe);
        } catch (Throwable th) {
            // A failure while attaching the listener reaches the subscriber through the bridge
            // instead of being thrown to the caller.
            AsyncUtils.handleSubscribeError(th, new CancelOnError(subscriptionBridge));
        }
    }
}
