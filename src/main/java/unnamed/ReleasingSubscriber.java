/*
 * Forwards one terminal event (error, success or completion) to a delegate unless the subscriber
 * is already cancelled. Each terminal path takes the handle returned by exchangeHandle(null),
 * calls release, forwards the event, and starts that handle in a finally block.
 */
package unnamed;

public final class ReleasingSubscriber extends AbstractSubscriber implements RideEvents {
    public final CombinedChannel delegate;

    public ReleasingSubscriber(CombinedChannel combinedChannel) {
        this.delegate = combinedChannel;
    }

    @Override
    public void receive(Startable startable) {
        Startable holderHandle;
        // The handle returned in exchange for the incoming one is started at once; a null return
        // starts nothing.
        holderHandle = exchangeHandle(startable);
        if (holderHandle != null) {
            holderHandle.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        boolean completed;
        // Cancellation is read once at entry. If it is set, the error is dropped and no handle is
        // started.
        completed = this.cancelled;
        if (!completed) {
            Startable holderHandle;
            holderHandle = exchangeHandle(null);
            try {
                release();
                this.delegate.onError(error);
            } finally {
                if (holderHandle != null) {
                    holderHandle.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        boolean completed;
        completed = this.cancelled;
        if (!completed) {
            Startable holderHandle;
            holderHandle = exchangeHandle(null);
            try {
                release();
                this.delegate.onSuccess(value);
            } finally {
                if (holderHandle != null) {
                    holderHandle.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        Startable holderHandle;
        Completable obj2;
        boolean completed;
        // The delegate is read before the cancellation check but used only when not cancelled. The
        // remaining steps match onError and onSuccess.
        obj2 = this.delegate;
        completed = this.cancelled;
        if (!completed) {
            holderHandle = exchangeHandle(null);
            try {
                release();
                obj2.onComplete();
            } finally {
                if (holderHandle != null) {
                    holderHandle.start();
                }
            }
        }
    }
}
