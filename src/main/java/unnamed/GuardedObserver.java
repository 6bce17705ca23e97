/*
 * Forwards each terminal signal to the delegate only while the resource is not cancelled, then
 * calls start() on the resource even if the delegate throws. onData swaps the incoming handle into
 * the resource and calls start() on the one it displaced.
 */
package unnamed;

public final class GuardedObserver implements CombinedChannel {
    public final CombinedChannel delegate;
    public final AbstractSubscriber resource;

    public GuardedObserver(AbstractSubscriber resource, CombinedChannel delegate) {
        this.resource = resource;
        this.delegate = delegate;
    }

    @Override
    public void onData(Startable d) {
        Startable old = this.resource.exchangeHandle(d);
        if (old != null) {
            old.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        Startable resource = this.resource;
        CombinedChannel s = this.delegate;
        // Once the resource is cancelled, the error is dropped without reaching the delegate.
        if (!resource.isCancelled()) {
            try {
                s.onError(e);
            } finally {
                resource.start();
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        Startable resource = this.resource;
        CombinedChannel s = this.delegate;
        // The same guard applies to success: after cancellation the value is dropped.
        if (!resource.isCancelled()) {
            try {
                s.onSuccess(value);
            } finally {
                resource.start();
            }
        }
    }

    @Override
    public void onComplete() {
        Startable resource = this.resource;
        // onComplete is reached through the delegate's Completable type.
        Completable s = this.delegate;
        if (!resource.isCancelled()) {
            try {
                s.onComplete();
            } finally {
                resource.start();
            }
        }
    }
}
