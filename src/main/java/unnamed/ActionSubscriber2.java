/*
 * Bridges an observer to a callback Subscription: the observer gets a ScopedObserver handle, then
 * the callback runs with a forwarding wrapper around it.
 */
package unnamed;

public final class ActionSubscriber2 implements Subscription {
    public final Subscription callback;

    public ActionSubscriber2(Subscription subscription) {
        this.callback = subscription;
    }

    @Override
    public void subscribe(Observer2 observer2) {
        SafeSubscriber safe = (SafeSubscriber) observer2;
        ScopedObserver handle = new ScopedObserver(safe);
        // Handed over before the callback runs, so the handle exists when values or errors arrive.
        safe.onSubscribe(handle);
        try {
            Rx.subscribe(this.callback, new ForwardingCallback2(handle));
        } catch (Throwable th) {
            Rx.handleError(th, new ErrorForwarder(handle));
        }
    }
}
