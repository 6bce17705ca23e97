/*
 * Relays items and terminal events to a ChannelSink until cancelled is set. It holds a Startable
 * handle that onUnsubscribe replaces. On error or completion it detaches that handle, calls start
 * on itself, and notifies the sink, then starts the detached handle.
 */
package unnamed;

public final class SafeSubscriber6 extends AbstractSubscriber implements Subscriber {
    public final ChannelSink downstream;

    public SafeSubscriber6(ChannelSink downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onUnsubscribe(Startable handle) {
        // Stores the new handle and starts the one that exchangeHandle returned.
        Startable previous = this.exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        // After cancellation, the error is dropped.
        if (!cancelled) {
            Startable previous = this.exchangeHandle(null);
            try {
                this.start();
                this.downstream.onError(error);
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object item) {
        // Items arriving after cancellation are dropped.
        if (!cancelled) {
            this.downstream.onNext(item);
        }
    }

    @Override
    public void onComplete() {
        ChannelSink downstream = this.downstream;
        if (!cancelled) {
            // Same order as onError: detach, start, notify the sink, then start the detached
            // handle.
            Startable previous = this.exchangeHandle(null);
            try {
                this.start();
                downstream.onComplete();
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }
    }
}
