/*
 * Relays one terminal signal (success, error or completion) from an upstream source to a
 * CombinedChannel. Each terminal path runs only when not cancelled. It takes the stored handle
 * out, disposes itself and forwards the signal. It then starts the taken handle even if forwarding
 * throws.
 */
package unnamed;

public final class SubscriberObserver extends AbstractSubscriber implements Observer {
    public final CombinedChannel channel;

    public SubscriberObserver(CombinedChannel channel) {
        this.channel = channel;
    }

    @Override public void onSubscribe(Startable handle) {
        // If a handle was already held, the one returned by the exchange is started after the new
        // one is stored.
        Startable previous = exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    @Override public void onError(Throwable e) {
        if (!cancelled) {
            // The handle is taken out first and started in finally, so it still runs if dispose or
            // the channel throws.
            Startable handle = exchangeHandle(null);
            try {
                dispose();
                channel.onError(e);
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }

    @Override public void onSuccess(Object o) {
        if (!cancelled) {
            // Same order as onError: take the handle, dispose, forward the value, then start the
            // handle.
            Startable handle = exchangeHandle(null);
            try {
                dispose();
                channel.onSuccess(o);
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }

    @Override public void onComplete() {
        Completable combined = channel;
        if (!cancelled) {
            Startable handle = exchangeHandle(null);
            try {
                dispose();
                combined.onComplete();
            } finally {
                if (handle != null) {
                    handle.start();
                }
            }
        }
    }
}
