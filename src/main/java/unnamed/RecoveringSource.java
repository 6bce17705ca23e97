/*
 * Subscribes an observer to a source publisher through a HandledObserver that carries this
 * object's handler. Before that, the observer gets a cancellable wrapper via onSubscribe.
 */
package unnamed;

public final class RecoveringSource implements CompletionSource {

    public final Publisher source;
    public final Function1 handler;

    public RecoveringSource(Publisher source, Function1 handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        CombinedChannel observer2 = (CombinedChannel) observer;
        CancellableObserver2 protectedObserver = new CancellableObserver2(observer2);
        observer2.onSubscribe(protectedObserver);

        try {
            source.subscribe(new HandledObserver(protectedObserver, this));
        } catch (Throwable e) {
            // A throw from subscribing is not rethrown; it is reported with a forwarder over the
            // wrapper.
            AsyncUtils.reportError(e, new ErrorForwarder8(protectedObserver));
        }

    }
}
