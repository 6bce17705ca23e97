/*
 * On subscription, runs the action on a fresh AbstractSubscriber handle before connecting to the
 * upstream. If the action throws, the observer receives the error, the handle is cancelled and the
 * upstream is never subscribed. Otherwise the observer gets the handle and the upstream is
 * subscribed through a ScopedConnection.
 */
package unnamed;

public final class SafeActionSubscriber implements Subscription {

    public final Subscription upstream;
    public final Function1 action;

    public SafeActionSubscriber(Subscription upstream, Function1 action) {
        this.upstream = upstream;
        this.action = action;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a Connection; any other Observer2 makes this cast throw
        // ClassCastException.
        final Connection observer2 = (Connection) observer;

        final AbstractSubscriber d = new AbstractSubscriber();
        try {
            action.invoke(d);
        } catch (Throwable ex) {
            // The observer still gets the handle before it is told about the failure
            observer2.onSubscribe(d);
            observer2.onError(ex);
            d.cancel();
            return;
        }
        observer2.onSubscribe(d);

        Rx.subscribeWith(this.upstream, new ScopedConnection(d, observer2));
    }

}
