/*
 * Passes one terminal signal (success, error or completion) from an upstream source on to a
 * combined channel. onSubscribe stores the upstream handle. Each terminal method first returns
 * early if cancelled, then swaps the stored handle out for null, calls start() on itself and
 * notifies the target. Finally it starts the swapped-out handle, even if the target throws.
 */
package unnamed;

public final class ObserverWrapper extends AbstractSubscriber implements RideEvents {
    public final CombinedChannel target;

    public ObserverWrapper(CombinedChannel combinedChannel) {
        this.target = combinedChannel;
    }

    @Override
    public void onSubscribe(Startable handle) {
        // Any handle that was already stored is started once replaced, so only the newest handle
        // stays stored.
        Startable previous = exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        // After cancellation the signal is dropped and the target is never called.
        if (this.cancelled) {
            return;
        }
        Startable previous = exchangeHandle(null);
        try {
            start();
            this.target.onError(error);
        } finally {
            if (previous != null) {
                previous.start();
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (this.cancelled) {
            return;
        }
        Startable previous = exchangeHandle(null);
        try {
            start();
            this.target.onSuccess(value);
        } finally {
            if (previous != null) {
                previous.start();
            }
        }
    }

    @Override
    public void onComplete() {
        Completable completable = this.target;
        if (this.cancelled) {
            return;
        }
        Startable previous = exchangeHandle(null);
        try {
            start();
            completable.onComplete();
        } finally {
            if (previous != null) {
                previous.start();
            }
        }
    }
}
