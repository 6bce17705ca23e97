/*
 * Relays an upstream source's items and terminal signal to a ChannelSink unless the inherited
 * cancelled flag is set. A Startable handle is kept through the inherited exchangeHandle, and each
 * handle that is replaced or removed is started rather than dropped.
 */
package unnamed;

public final class CancellableDelegate extends AbstractSubscriber implements Subscriber {
    public final ChannelSink downstream;

    @Override
    public final void onSubscribe(Startable it) {
        Startable prevHandle = exchangeHandle(it);
        if (prevHandle != null) {
            prevHandle.start();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!this.cancelled) {
            // Null is swapped in before cancel and forwarding, and the finally block starts the
            // removed handle even if downstream.onError throws.
            Startable taskProcessor = exchangeHandle(null);
            try {
                cancel();
                this.downstream.onError(error);
            } finally {
                if (taskProcessor != null) {
                    taskProcessor.start();
                }
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!this.cancelled) {
            this.downstream.onNext(obj);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.cancelled) {
            Startable taskProcessor = exchangeHandle(null);
            try {
                cancel();
                this.downstream.onComplete();
            } finally {
                if (taskProcessor != null) {
                    taskProcessor.start();
                }
            }
        }
    }

    public CancellableDelegate(ChannelSink channelSink) {
        super();
        this.downstream = channelSink;
    }
}
