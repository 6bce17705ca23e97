package unnamed;

/**
 * Subscriber forwarding its signals to the wrapped sink as long as it is not cancelled.
 *
 * onError and onComplete cancel this subscriber before passing the signal on,
 * and afterwards release the handle that was held until then.
 */
public final class SafeDelegatingObserver extends AbstractSubscriber implements Subscriber {
    public final ChannelSink delegate;

    public SafeDelegatingObserver(final ChannelSink delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onSubscribe(final Startable handle) {
        // A newer handle replaces the held one, and the replaced one is started so it is released.
        final Startable currentlyCancellBuzz = this.exchangeHandle(handle);
        if (currentlyCancellBuzz != null) {
            currentlyCancellBuzz.start();
        }
    }

    @Override
    public void onNext(final Object result) {
        // Values arriving after cancellation are dropped.
        if (!this.cancelled) {
            this.delegate.onNext(result);
        }
    }

    @Override
    public void onError(final Throwable t) {
        if (!this.cancelled) {
            // The handle is taken out first, and cancel runs before delegating, so signals after
            // the terminal one are ignored. The finally block starts the handle even when the
            // delegate throws.
            final Startable currentlyCancellBuzz = this.exchangeHandle(null);
            try {
                this.cancel();
                this.delegate.onError(t);
            }
            finally {
                if (currentlyCancellBuzz != null) {
                    currentlyCancellBuzz.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        final ChannelSink delegate = this.delegate;
        if (!this.cancelled) {
            final Startable currentlyCancellBuzz = this.exchangeHandle(null);
            try {
                this.cancel();
                delegate.onComplete();
            }
            finally {
                if (currentlyCancellBuzz != null) {
                    currentlyCancellBuzz.start();
                }
            }
        }
    }
}
