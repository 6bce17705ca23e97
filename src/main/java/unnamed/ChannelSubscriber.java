/*
 * Subscriber that forwards values, errors and completion to a ChannelSink while it is not
 * cancelled. It holds at most one Disposable handle: a new subscription swaps out the old handle
 * and calls start on it. A terminal event detaches the handle and calls start on the subscriber
 * before the sink hears it, then calls start on the detached handle.
 */
package unnamed;

public final class ChannelSubscriber extends AbstractSubscriber<Object> implements Subscriber<Object> {
    public final ChannelSink delegate;

    public ChannelSubscriber(ChannelSink delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void onSubscribe(Disposable handle) {
        Disposable previous = this.exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (this.cancelled) {
            return;
        }

        Disposable handle = this.exchangeHandle(null);
        try {
            this.start();
            this.delegate.onError(error);
        } finally {
            if (handle != null) {
                handle.start();
            }
        }
    }

    @Override
    public void onNext(Object value) {
        // Once cancelled, values are dropped silently.
        if (this.cancelled) {
        } else {
            this.delegate.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        Completable sink = this.delegate;
        if (this.cancelled) {
            return;
        }

        Disposable handle = this.exchangeHandle(null);
        try {
            this.start();
            sink.onComplete();
        } finally {
            if (handle != null) {
                handle.start();
            }
        }
    }
}
