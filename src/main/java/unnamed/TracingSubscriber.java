/*
 * Subscribes an observer to the delegate with a scheduler timer attached. A composite disposable
 * owns the timer and is handed to the wrapped connection before the delegate subscribes, so
 * disposing it also disposes the timer. Failures during setup are reported to the wrapped
 * connection.
 */
package unnamed;

public final class TracingSubscriber implements Subscription {
    public final Subscription delegate;
    public final SourceFactory timer;

    public TracingSubscriber(Subscription subscription, SourceFactory scheduler) {
        this.delegate = subscription;
        this.timer = scheduler;
    }

    @Override
    public final void subscribe(Observer2 observer) {
        // The observer must be a Connection, or this cast throws ClassCastException.
        Connection connection = (Connection) observer;
        DisposableHandler tracingConnection = new DisposableHandler(connection);
        connection.attach(tracingConnection);
        try {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            tracingConnection.onSubscribe(compositeDisposable);
            SourceFactory.Timer createTimer = this.timer.createTimer();
            compositeDisposable.addChild(createTimer);
            this.delegate.subscribe(new ForwardingCallback3(compositeDisposable, createTimer, tracingConnection));
        } catch (Throwable th) {
            AsyncUtils.reportError(th, new ErrorForwarder(tracingConnection));
        }
    }
}
