/*
 * Adapts a publisher into a completion-style source. Each subscriber's connection gets a new
 * disposer attached first, then the publisher is subscribed through an observer bound to that
 * disposer.
 */
package unnamed;

public final class WrappedObserver implements Source, CompletionSource {
    public final Publisher delegate;

    public WrappedObserver(Publisher source) {
        this.delegate = source;
    }

    @Override
    public void subscribe(Observer2 observer) {
        Connection connection = (Connection) observer;
        CompletableDisposer completableDisposer = new CompletableDisposer(connection);
        connection.attach(completableDisposer);
        try {
            this.delegate.subscribe(new DisposerObserver(completableDisposer));
        } catch (Throwable error) {
            // A throw from subscribing goes to the error handler with a callback on the same
            // disposer, rather than propagating to the caller.
            AsyncUtils.handleError(error, new ErrorCallback(completableDisposer));
        }
    }
}
