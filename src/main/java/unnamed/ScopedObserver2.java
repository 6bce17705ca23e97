/*
 * Passes one success or error to a delegate while this observer is not disposed. Each delivery
 * first swaps out the held handle, calls start on this object and then notifies the delegate. The
 * old handle is started in finally, even when the delegate throws. Receiving a new handle starts
 * the one it replaces.
 */
package unnamed;

public final class ScopedObserver2 extends AbstractSubscriber implements MultiListener {
    public final EmitterSubscriber delegate;

    public ScopedObserver2(EmitterSubscriber delegate) {
        this.delegate = delegate;
    }

    @Override
    public void receive(Startable handle) {
        Startable andSet = exchangeHandle(handle);
        if (andSet != null) {
            andSet.start();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!disposed) {
            Startable andSet = exchangeHandle(null);
            try {
                start();
                this.delegate.onError(th);
            } finally {
                if (andSet != null) {
                    andSet.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        if (!disposed) {
            Startable andSet = exchangeHandle(null);
            try {
                start();
                this.delegate.onSuccess(t);
            } finally {
                if (andSet != null) {
                    andSet.start();
                }
            }
        }
    }
}
