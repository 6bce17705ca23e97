/*
 * Relays one success or error to the delegate unless it is already cancelled. Before relaying, it
 * takes out its current handle and calls its own start(). onData swaps in a new handle and calls
 * start() on the one it replaced.
 */
package unnamed;

public final class SingleResultSubscriber extends AbstractSubscriber implements MultiListener {
    public final EmitterSubscriber delegate;

    public SingleResultSubscriber(EmitterSubscriber delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onData(Startable d) {
        Startable old = exchangeHandle(d);
        if (old != null) {
            old.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        Startable d;
        if (!this.cancelled) {
            // The handle is cleared before the delegate runs and started in finally, so it is
            // started even if the delegate throws.
            d = exchangeHandle(null);
            try {
                start();
                this.delegate.onError(e);
            } finally {
                if (d != null) {
                    d.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        Startable d;
        if (!this.cancelled) {
            // Success follows the same order: clear the handle, start, relay, then start the
            // cleared handle.
            d = exchangeHandle(null);
            try {
                start();
                this.delegate.onSuccess(value);
            } finally {
                if (d != null) {
                    d.start();
                }
            }
        }
    }
}
