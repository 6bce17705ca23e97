/*
 * Passes signals to the downstream sink until the subscriber is cancelled. onNext is dropped after
 * cancellation. Error and complete each run once: the handle is swapped for null, the subscriber
 * is cancelled, and the signal is forwarded. start is then called on the handle returned by the
 * swap, even if the downstream throws. onSubscribe swaps in the new handle and starts the one it
 * gets back.
 */
package unnamed;

public final class ThreadSafeObserver extends AbstractSubscriber implements Subscriber {

    public final ChannelSink downstream;

    public ThreadSafeObserver(ChannelSink downstream) {
        super();
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Startable d) {
        Startable n = exchangeHandle(d);
        if (n != null) {
            n.start();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!cancelled) {
            Startable n = exchangeHandle(null);
            try {
                // Cancelling before forwarding makes later signals from any path find cancelled
                // set and be dropped.
                cancel();
                downstream.onError(t);
            } finally {
                // This runs in finally, so the returned handle is started even when the downstream
                // callback throws.
                if (n != null) {
                    n.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object value) {

        if (!cancelled) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            Startable n = exchangeHandle(null);
            try {
                cancel();
                downstream.onComplete();
            } finally {
                if (n != null) {
                    n.start();
                }
            }
        }
    }
}
