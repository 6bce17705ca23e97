package unnamed;

/**
 * ThrottledExecutor's inner side: the handle the downstream holds and the observer of the source
 * the mapper gave. It keeps the current upstream handle (started when this is disposed) and passes
 * the mapped source's value, or any error, on.
 */
public final class ThrottledInnerObserver implements CombinedChannel<Object>, Disposable {
    public final CombinedChannel downstream;
    private Startable upstream;
    private volatile boolean disposed;

    public ThrottledInnerObserver(CombinedChannel downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Startable handle) {
        boolean startNow;
        synchronized (this) {
            startNow = disposed;
            if (!startNow) {
                upstream = handle;
            }
        }
        if (startNow) {
            handle.start();
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (!disposed) {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (!disposed) {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Startable handle;
        synchronized (this) {
            disposed = true;
            handle = upstream;
            upstream = null;
        }
        if (handle != null) {
            handle.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
