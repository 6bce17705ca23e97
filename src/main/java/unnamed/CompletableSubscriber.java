/*
 * Forwards events to a SubscriptionHolder until cancelled, and holds one upstream Disposable at a
 * time through exchangeHandle. A terminal event detaches and disposes that handle and this
 * subscriber before passing the event on.
 */
package unnamed;

public final class CompletableSubscriber extends AbstractSubscriber implements Subscriber {
    public final SubscriptionHolder downstream;

    public CompletableSubscriber(SubscriptionHolder flowSubscriber) {
        this.downstream = flowSubscriber;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Disposable old;
        Disposable disp = disposable;
        // A second subscription replaces the first, and the replaced handle is disposed so only
        // the newest one stays live.
        old = exchangeHandle(disp);
        if (old != null) {
            old.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!cancelled) {
            // The handle is detached before forwarding, so the finally block can release upstream
            // even if the downstream onError throws.
            Disposable old = exchangeHandle(null);
            try {
                dispose();
                downstream.onError(e);
            } finally {
                if (old != null) old.dispose();
            }
        }
    }

    @Override
    public void onNext(Object t) {
        if (!cancelled) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        Completable flowSubscriber = downstream;
        {
            if (!cancelled) {
                Disposable old = exchangeHandle(null);
                try {
                    dispose();
                    flowSubscriber.onComplete();
                } finally {
                    if (old != null) old.dispose();
                }
            }
        }
    }
}
