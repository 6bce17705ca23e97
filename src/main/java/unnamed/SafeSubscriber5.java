/*
 * Guards a ChannelSink so that no events reach it once this subscriber is disposed. onNext is
 * forwarded only while disposed is false. A terminal event detaches the current handle, disposes
 * this subscriber, forwards the event, and then disposes the detached handle. onSubscribe swaps in
 * the new handle and disposes any handle it replaces.
 */
package unnamed;

public final class SafeSubscriber5 extends AbstractSubscriber implements Subscriber {
    public final ChannelSink delegate;

    public SafeSubscriber5(ChannelSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onNext(Object event) {
        if (!this.disposed) {
            this.delegate.onNext(event);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!this.disposed) {
            // The handle is taken out before forwarding, so the finally block can dispose it even
            // if delegate.onError throws.
            Disposable previous = this.exchangeHandle(null);
            try {
                this.dispose();
                this.delegate.onError(error);
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (!this.disposed) {
            // Same ordering as onError: detach, dispose self, notify, and always release the
            // previous handle.
            Disposable previous = this.exchangeHandle(null);
            try {
                this.dispose();
                this.delegate.onComplete();
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        // exchangeHandle returns the previous handle. Disposing it means a second onSubscribe
        // leaves only the newest handle live.
        Disposable previous = this.exchangeHandle(handle);
        if (previous != null) {
            previous.dispose();
        }
    }
}
