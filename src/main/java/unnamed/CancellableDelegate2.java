/*
 * Passes one success or one error from upstream to the wrapped EmitterSubscriber, and ignores both
 * once the inherited cancelled flag is set. Each terminal call swaps the held Startable for null,
 * calls markDone before the delegate, and starts the swapped-out handle afterwards.
 */
package unnamed;

public final class CancellableDelegate2 extends AbstractSubscriber
        implements MultiListener {
    public final EmitterSubscriber delegate;

    public CancellableDelegate2(EmitterSubscriber delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onSubscribe(Startable handle) {
        // A handle that exchangeHandle hands back here is started at once rather than kept.
        Startable previous = this.exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }

    }

    @Override
    public void onError(Throwable error) {
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle((Startable) null);

            try {
                this.markDone();
                this.delegate.onError(error);
            } finally {
                if (previous != null) {
                    previous.start();
                }

            }
        }

    }

    @Override
    public void onSuccess(Object value) {
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle((Startable) null);

            try {
                this.markDone();
                this.delegate.onSuccess(value);
            } finally {
                if (previous != null) {
                    previous.start();
                }

            }
        }

    }
}
