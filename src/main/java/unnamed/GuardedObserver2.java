/*
 * Forwards items and terminal events to a ChannelSink unless cancelled. For an error or completion
 * it detaches the stored handle, calls terminate, notifies the sink, then starts the detached
 * handle in finally, so the handle starts even when the sink throws.
 */
package unnamed;

public final class GuardedObserver2 extends AbstractSubscriber implements Subscriber {
    public final ChannelSink delegate;

    public GuardedObserver2(ChannelSink channelSink) {
        this.delegate = channelSink;
    }

    @Override
    public void onSubscribe(Startable startable) {
        // A new handle replaces the stored one; the replaced handle, if any, is started.
        Startable previous = exchangeHandle(startable);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Once cancelled, errors are dropped and the stored handle is left untouched.
        if (!this.cancelled) {
            Startable previous = exchangeHandle(null);
            try {
                terminate();
                this.delegate.onError(error);
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object obj) {
        if (!this.cancelled) {
            this.delegate.onNext(obj);
        }
    }

    @Override
    public void onComplete() {
        ChannelSink channelSink = this.delegate;
        if (!this.cancelled) {
            Startable previous = exchangeHandle(null);
            try {
                terminate();
                channelSink.onComplete();
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }
    }
}
