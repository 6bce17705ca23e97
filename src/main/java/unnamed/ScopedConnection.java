package unnamed;

/**
 * A completion observer under a handle that was given out before the subscription (the
 * completables' ScopedObserver3): the upstream's handle goes into the scope, and one terminal event
 * passes on unless the scope was disposed, which it is afterwards.
 */
public final class ScopedConnection implements Connection {
    public final AbstractSubscriber scope;
    public final Connection downstream;

    public ScopedConnection(AbstractSubscriber scope, Connection downstream) {
        this.scope = scope;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Startable handle) {
        Startable previous = scope.exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!scope.isCancelled()) {
            try {
                downstream.onError(error);
            } finally {
                scope.start();
            }
        }
    }

    @Override
    public void onComplete() {
        if (!scope.isCancelled()) {
            try {
                downstream.onComplete();
            } finally {
                scope.start();
            }
        }
    }
}
