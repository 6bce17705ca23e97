package unnamed;

public final class RecoveringSource implements Event2 {

    public final Event2 source;
    public final Function1 handler;

    public RecoveringSource(Event2 source, Function1 handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(EventObserver observer) {
        Observer2 observer2 = (Observer2) observer;
        CancellableObserver2 protectedObserver = new CancellableObserver2(observer2);
        // The observer receives its cancellable wrapper before the source is subscribed.
        observer2.onSubscribe(protectedObserver);

        try {
            source.subscribe(new HandledObserver(protectedObserver, this));
        } catch (Throwable e) {
            // A throw from subscribing is passed to the wrapper through AsyncUtils instead of
            // reaching the caller.
            AsyncUtils.reportError(e, new ErrorForwarder8(protectedObserver));
        }

    }
}
