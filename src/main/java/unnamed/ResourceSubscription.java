package unnamed;

/**
 * The handle that ResourceWriter gives its sink. It passes the opened resource on, then the end or
 * the error, once; after the end, an error, or the sink letting it go (start, as the code's other
 * handles are let go), nothing more reaches the sink.
 */
public final class ResourceSubscription<T> implements Startable, ErrorSink {
    public final ChannelSink<T> sink;
    public volatile boolean cancelled;

    public ResourceSubscription(ChannelSink<T> sink) {
        this.sink = sink;
    }

    public void deliver(T value) {
        if (!cancelled) {
            sink.onNext(value);
        }
    }

    public void complete() {
        if (!cancelled) {
            cancelled = true;
            sink.onComplete();
        }
    }

    public void fail(Throwable error) {
        onError(error);
    }

    @Override
    public void onError(Throwable error) {
        if (!cancelled) {
            cancelled = true;
            sink.onError(error);
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void start() {
        cancelled = true;
    }
}
