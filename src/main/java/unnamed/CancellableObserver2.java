/*
 * Relays terminal signals to the wrapped CombinedChannel. onSubscribe passes the new subscription
 * to exchangeHandle and starts whatever handle comes back. onError, onSuccess and onComplete act
 * only while cancelled is false: each exchanges the held handle for null, calls this object's
 * start(), forwards the signal, then starts the returned handle.
 */
package unnamed;

public final class CancellableObserver2 extends AbstractSubscriber implements RideEvents {
    public final CombinedChannel delegate;

    public CancellableObserver2(CombinedChannel channel) {
        this.delegate = channel;
    }

    @Override
    public void onSubscribe(Startable subscription) {

        // A non-null handle returned here is started at once instead of being kept.
        Startable cur = exchangeHandle(subscription);

        if (cur != null) {
            cur.start();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (!cancelled) {
            Startable cur = exchangeHandle(null);
            try {
                start();
                delegate.onError(e);
            } finally {
                if (cur != null) {
                    cur.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object t) {

        if (!cancelled) {
            Startable cur = exchangeHandle(null);
            try {
                start();
                delegate.onSuccess(t);
            } finally {
                if (cur != null) {
                    cur.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {

        Completable observer = this.delegate;

        if (!cancelled) {
            Startable cur = exchangeHandle(null);
            try {
                start();
                observer.onComplete();
            } finally {
                if (cur != null) {
                    cur.start();
                }
            }
        }
    }
}
