package unnamed;

/**
 * The handle that LocationSubscriber gives its observer: it passes each location on until the
 * observer lets it go (start, as the code's other handles are let go) or an error ends it. Either
 * runs, once, the cancel action it was given (the updates are removed).
 */
public final class LocationEmitter implements Startable, ErrorSink {
    public final ChannelSink sink;
    public volatile boolean cancelled;
    private Runnable cancellable;

    public LocationEmitter(ChannelSink sink) {
        this.sink = sink;
    }

    /** The action run when the handle is let go; run at once if it is let go already. */
    public void setCancellable(Runnable action) {
        synchronized (this) {
            if (!cancelled) {
                cancellable = action;
                return;
            }
        }
        action.run();
    }

    public void onNext(Object value) {
        if (!cancelled) {
            sink.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!cancelled) {
            sink.onError(error);
            start();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void start() {
        Runnable action;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            action = cancellable;
            cancellable = null;
        }
        if (action != null) {
            action.run();
        }
    }
}
