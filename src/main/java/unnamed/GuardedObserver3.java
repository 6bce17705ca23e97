/*
 * Forwards a success, error or completion to a CombinedChannel, but only while this subscriber is
 * not cancelled. Before forwarding, each of these methods swaps its stored handle for null and
 * calls start on itself. It starts the detached handle in a finally block, so the handle still
 * runs if the channel throws.
 */
package unnamed;

public final class GuardedObserver3 extends AbstractSubscriber implements RideEvents {
    public final CombinedChannel source;


    public GuardedObserver3(CombinedChannel getCarMarkersResponse) {
        this.source = getCarMarkersResponse;
    }

    @Override
    public void receive(Startable startable) {
        // exchangeHandle stores the new handle. Any handle it returns is started at once.
        Startable handle = this.exchangeHandle(startable);
        if (handle != null) {
            handle.start();
        }
    }


    @Override
    public void onError(Throwable th) {
        // After cancelled is set, the error is not forwarded and the stored handle is left alone.
        if (!this.cancelled) {
            Startable handle = this.exchangeHandle(null);
            try {
                // Start runs on this subscriber before the channel sees the error. The handle
                // taken out above is started in finally, even if onError throws.
                this.start();
                this.source.onError(th);
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (!this.cancelled) {
            Startable handle = this.exchangeHandle(null);
            try {
                this.start();
                this.source.onSuccess(obj);
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        CombinedChannel getCarMarkersResponse = this.source;
        if (!this.cancelled) {
            Startable handle = this.exchangeHandle(null);
            try {
                this.start();
                getCarMarkersResponse.onComplete();
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }
}
