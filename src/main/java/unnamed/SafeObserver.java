/*
 * Forwards events from a source to a SubscriptionHolder while it is not cancelled, and holds the
 * current subscription handle. A new handle from onSubscribe replaces the stored one, whose
 * start() is then called. On completion or error, the stored handle is taken out first,
 * this.start() runs and the event is passed on. start() is then called on the removed handle even
 * if the delegate throws.
 */
package unnamed;

public final class SafeObserver extends AbstractSubscriber implements Subscriber {
    public final SubscriptionHolder delegate;

    @Override
    public void onComplete() {
        if (!this.cancelled) {
            Disposable previous = this.exchangeHandle((Disposable)null);

            try {
                this.start();
                this.delegate.onComplete();
            } finally {
                if (previous != null)
                    previous.start();
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {
        if (!this.cancelled) {
            Disposable previous = this.exchangeHandle((Disposable)null);

            try {
                this.start();
                this.delegate.onError(throwable);
            } finally {
                if (previous != null)
                    previous.start();
            }
        }

    }

    @Override
    public void onNext(Object object) {
        if (!this.cancelled)
            this.delegate.onNext(object);

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        disposable = this.exchangeHandle(disposable);
        if (disposable != null)
            disposable.start();

    }

    public SafeObserver(SubscriptionHolder delegate) {
        super();
        this.delegate = delegate;
    }
}
