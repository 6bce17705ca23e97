/*
 * Forwards onNext, onError and onComplete to a downstream SubscriptionHolder only while cancelled
 * is false. It keeps one upstream Disposable, swapped through exchangeHandle.
 */
package unnamed;

public final class SafeSubscriber extends AbstractSubscriber implements Subscriber {
    public final SubscriptionHolder downstream;

    @Override
    public void onSubscribe(final Disposable d) {
        // The new handle replaces the stored one, and whatever handle exchangeHandle returns is
        // disposed.
        Disposable var10000 = this.exchangeHandle(d);
        if (var10000 != null) {
            var10000.dispose();
        }

    }

    @Override
    public void onError(final Throwable e) {
        if (!this.cancelled) {
            // The stored handle is taken out first, so the finally block disposes it even when the
            // downstream onError throws.
            Disposable handle = this.exchangeHandle((Disposable)null);

            try {
                this.dispose();
                this.downstream.onError(e);
            } finally {
                if (handle != null) {
                    handle.dispose();
                }

            }

        }
    }

    @Override
    public void onNext(final Object value) {
        if (!this.cancelled) {
            this.downstream.onNext(value);
        }

    }

    @Override
    public void onComplete() {
        Completable downstream = this.downstream;
        if (!this.cancelled) {
            // This follows the same order as onError: take the handle, dispose this subscriber,
            // notify downstream, then dispose the handle.
            Disposable handle = this.exchangeHandle((Disposable)null);

            try {
                this.dispose();
                downstream.onComplete();
            } finally {
                if (handle != null) {
                    handle.dispose();
                }

            }

        }
    }

    public SafeSubscriber(final SubscriptionHolder downstream) {
        super();
        this.downstream = downstream;
    }
}
