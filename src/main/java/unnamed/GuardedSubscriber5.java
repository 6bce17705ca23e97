/*
 * Forwards items, errors and completion to a downstream sink only while not disposed. A terminal
 * error or completion first exchanges the held handle for null, calls start on this subscriber,
 * notifies downstream and then starts the handle it took.
 */
package unnamed;

public final class GuardedSubscriber5 extends AbstractSubscriber implements Subscriber {
    public final ChannelSink downstream;

    public GuardedSubscriber5(ChannelSink downstream1) {
        this.downstream = downstream1;
    }

    @Override
    public void release(Startable value) {
        // The handle held before value is the one started, not value itself.
        Startable handle = exchangeHandle(value);
        if (handle != null) {
            handle.start();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            Startable h = exchangeHandle(null);
            try {
                this.start();
                downstream.onError(error);
            } finally {
                if (h != null) {
                    h.start();
                }
            }
        }
    }

    @Override
    public void onNext(Object value) {
        if (!disposed) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        ChannelSink downstream1 = downstream;
        if (!disposed) {
            Startable h = exchangeHandle(null);
            try {
                this.start();
                downstream1.onComplete();
            } finally {
                if (h != null) {
                    h.start();
                }
            }
        }
    }
}
