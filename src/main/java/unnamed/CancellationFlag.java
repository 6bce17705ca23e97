package unnamed;

/**
 * A {@link Disposable} backed by a volatile flag.
 */
public final class CancellationFlag implements Disposable {

    /**
     * Volatile, so a dispose on one thread is visible to isDisposed on another. Repeated dispose
     * calls change nothing.
     */
    public volatile boolean cancelled;

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    /**
     * Marks this as disposed.
     */
    @Override
    public void dispose() {
        this.cancelled = true;
    }
}
