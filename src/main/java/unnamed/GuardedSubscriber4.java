/*
 * Forwards onNext, onError and onComplete to a ChannelSink, dropping every event once cancelled is
 * set. onSubscribe and both terminal events swap a new handle, or null, in through exchangeHandle
 * and start the handle that call returns. Terminal events also call markDone before the delegate
 * sees them.
 */
package unnamed;

public final class GuardedSubscriber4<T> extends AbstractSubscriber implements Subscriber {
    public final ChannelSink delegate;

    public GuardedSubscriber4(ChannelSink child) {
        this.delegate = child;
    }

    @Override
    public void onSubscribe(Startable d) {
        // The handle returned by the exchange is started, not the one just passed in.
        Startable current = exchangeHandle(d);
        if (current != null) {
            current.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!this.cancelled) {
            Startable current = exchangeHandle(null);
            try {
                markDone();
                this.delegate.onError(e);
            } finally {
                if (current != null) {
                    current.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object value) {
        if (!this.cancelled) {
            this.delegate.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        Completable c = this.delegate;
        if (!this.cancelled) {
            Startable current = exchangeHandle(null);
            try {
                markDone();
                c.onComplete();
            } finally {
                // As in onError, the previous handle is started even if the delegate's onComplete
                // throws.
                if (current != null) {
                    current.start();
                }
            }
        }
    }
}
