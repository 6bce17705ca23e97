/*
 * Each adapter here overrides dispose and isDisposed, which ends the chain of Disposable's default
 * methods that otherwise lead to one another.
 */
package unnamed;

/**
 * Makes a Disposable of any Startable.
 */
public final class Disposables {
    private Disposables() {
    }

    public static Disposable of(final Startable handle) {
        // Null and existing Disposables come back unchanged, so of(null) returns null and no
        // handle is wrapped twice.
        if (handle == null || handle instanceof Disposable) {
            return (Disposable) handle;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                handle.start();
            }

            @Override
            public boolean isDisposed() {
                return handle.isCancelled();
            }
        };
    }

    /**
     * A handle that only remembers that it was disposed.
     */
    public static Disposable flag() {
        return new Disposable() {
            // Volatile so a dispose on one thread is seen by isDisposed on another; disposing
            // again changes nothing.
            private volatile boolean disposed;

            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
