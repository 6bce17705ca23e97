/*
 * Observer that forwards items, errors and completion to a delegate until cancelled, swapping a
 * held Startable handle as signals arrive. A new subscription replaces the stored handle and
 * starts the previous one. A terminal signal clears the handle, calls start on itself and notifies
 * the delegate; the removed handle is then started even if the delegate throws.
 */
package unnamed;

public final class ScopedObserver extends AbstractSubscriber implements Subscriber {
    public final SubscriptionHolder delegate;

    @Override
    public void onSubscribe(Startable d) {
        Startable previous = this.exchangeHandle(d);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Once cancelled, terminal signals are dropped and the stored handle is left in place.
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle(null);

            try {
                this.start();
                this.delegate.onError(e);
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }

        }
    }

    @Override
    public void onNext(Object t) {
        if (!this.cancelled) {
            this.delegate.onNext(t);
        }

    }

    public ScopedObserver(SubscriptionHolder delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle(null);

            try {
                this.start();
                this.delegate.onComplete();
            } finally {
                if (previous != null) {
                    previous.start();
                }

            }

        }
    }
}
