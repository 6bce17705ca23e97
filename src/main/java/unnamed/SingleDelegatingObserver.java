package unnamed;

public final class SingleDelegatingObserver extends AbstractSubscriber implements MultiListener {

    public SingleDelegatingObserver(EmitterSubscriber delegate) {
        super();
        this.delegate = delegate;
    }

    public final EmitterSubscriber delegate;

    /**
     * Stores the given handle and starts the previously stored one, if any.
     *
     * @param handle the new handle
     */
    @Override
    public void onSubscribe(Startable handle) {
        // The replaced handle is started so it is not left pending. If this is already cancelled,
        // exchangeHandle starts the new handle itself and returns null.
        Startable previous = this.exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }

    }

    /**
     * Forwards the error to the delegate unless this has been cancelled.
     *
     * @param error the exception to signal
     */
    @Override
    public void onError(Throwable error) {
        if (!this.cancelled) {
            // The handle is detached first so start() below does not reach it. start() marks this
            // cancelled, so later signals are dropped. The old handle is started even if the
            // delegate throws.
            Startable previous = this.exchangeHandle((Startable) null);

            try {
                this.start();
                this.delegate.onError(error);
            } finally {
                if (previous != null) {
                    previous.start();
                }

            }
        }
    }


    /**
     * Forwards the value to the delegate unless this has been cancelled.
     *
     * @param value the value to signal
     */
    @Override
    public void onSuccess(Object value) {

        if (!this.cancelled) {
            Startable previous = this.exchangeHandle((Startable) null);

            try {
                this.start();
                this.delegate.onSuccess(value);
            } finally {
                if (previous != null) {
                    previous.start();
                }

            }
        }
    }
}
