/*
 * Subscriber that passes events to a ChannelSink until it is cancelled. onSubscribe keeps the
 * newest Disposable and calls start on any handle it replaces. onError and onComplete first take
 * the handle out and call start on this subscriber, then notify the sink. The handle that was
 * taken out gets start afterwards.
 */
package unnamed;

public final class ChannelSubscriber2 extends AbstractSubscriber<Object> implements Subscriber<Object> {
    public final ChannelSink delegate;

    public ChannelSubscriber2(ChannelSink delegate) {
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

        // Detaching first means a second terminal call finds no handle and cannot call start on it
        // again.
        Disposable handle = this.exchangeHandle(null);
        try {
            this.start();
            this.delegate.onError(error);
        } finally {
            // In finally, so this runs whether or not the sink's onError throws.
            if (handle != null) {
                handle.start();
            }
        }
    }

    @Override
    public void onNext(Object value) {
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
