package unnamed;

/**
 * start() acts as cancellation: it sets cancelled for good and starts the held handle once.
 */
public class AbstractSubscriber<T> implements Disposable {
    /**
     * Volatile so that isCancelled can read it without taking the lock.
     */
    public volatile boolean cancelled;
    public volatile boolean disposed;
    public Startable handle;

    /**
     * Stores the new handle and returns the previous one. If this has been
     * cancelled, the given handle is started instead and {@code null} is returned.
     *
     * @param next the new handle
     * @return the previous handle, or {@code null}
     */
    public final Disposable exchangeHandle(Startable next) {
        Startable prev;
        Startable disposeRequested;
        // The decision is made under the lock, but handles are started after it is released. A
        // handle arriving after cancellation is started at once.
        synchronized (this) {
            if (this.cancelled) {
                disposeRequested = next;
                prev = null;
            } else {
                prev = this.handle;
                this.handle = next;
                disposeRequested = null;
            }
        }

        if (disposeRequested != null) {
            disposeRequested.start();
        }

        return Disposables.of(prev);
    }

    /**
     * `true` if this has been cancelled.
     */
    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Marks this as cancelled and starts the current handle, if one is present.
     */
    @Override
    public void start() {
        Startable start;
        synchronized (this) {
            this.cancelled = true;
            this.disposed = true;
            start = this.handle;
            this.handle = null;
        }

        if (start != null) {
            start.start();
        }
    }

    /** Other name of cancel(): the operator copies call it before passing on their last event. */
    public final void release() {
        cancel();
    }
}
