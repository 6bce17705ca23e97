/*
 * Subscriber that forwards completion and errors to a Connection unless already cancelled. Each
 * terminal call takes the current Startable handle via exchangeHandle(null), runs start(),
 * notifies the delegate, and starts the handle it took in a finally block, so that handle still
 * starts if the delegate throws.
 */
package unnamed;

public final class CancellableWrapper extends AbstractSubscriber implements CompositeObserver2 {
    public final Connection delegate;

    public CancellableWrapper(Connection connection) {
        this.delegate = connection;
    }

    @Override
    public void receive(Startable startable) {
        // The handle returned by exchangeHandle, if not null, is started at once.
        Startable exchangeHandle = exchangeHandle(startable);
        if (exchangeHandle != null) {
            exchangeHandle.start();
        }
    }

    @Override
    public void completeExceptionally(Throwable th) {
        // Once cancelled, errors are dropped and neither start() nor the delegate runs.
        if (!this.cancelled) {
            Startable exchangeHandle = exchangeHandle(null);
            try {
                start();
                this.delegate.completeExceptionally(th);
            } finally {
                if (exchangeHandle != null) {
                    exchangeHandle.start();
                }
            }
        }
    }

    @Override
    public void complete() {
        CompletionTarget completionTarget = this.delegate;
        // Same sequence as the error path: take the handle, start, notify, then start the handle
        // taken.
        if (!this.cancelled) {
            Startable exchangeHandle = exchangeHandle(null);
            try {
                start();
                completionTarget.complete();
            } finally {
                if (exchangeHandle != null) {
                    exchangeHandle.start();
                }
            }
        }
    }
}
