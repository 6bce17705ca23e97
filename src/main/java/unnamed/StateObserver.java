package unnamed;

/**
 * ProxySubscriber's handle and delivery end: the downstream channel gets it as its handle, the
 * results arrive here (on the scheduler's thread) and go on to the channel unless the handle was
 * disposed; disposing it disposes the attached resource (the upstream and the timer).
 */
public final class StateObserver implements Disposable, ErrorSink {
    public final CombinedChannel channel;
    private volatile boolean disposed;
    private Startable resource;

    public StateObserver(CombinedChannel channel) {
        this.channel = channel;
    }

    /** Keeps what disposing this handle disposes; attached after disposal it is disposed at once. */
    public void attach(Startable resource) {
        this.resource = resource;
        if (disposed) {
            resource.start();
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            Startable held = resource;
            if (held != null) {
                held.start();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        if (!disposed) {
            dispose();
            channel.onSuccess(value);
        }
    }

    public void onComplete() {
        if (!disposed) {
            dispose();
            channel.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            dispose();
            channel.onError(error);
        } else {
            Rx.reportError(error, null, 2);
        }
    }
}
