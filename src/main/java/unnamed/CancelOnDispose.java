/*
 * Wraps a listener registration as a Disposable: the first dispose call removes the registration,
 * and later calls return at once.
 */
package unnamed;

/**
 * Disposing it removes the snapshot listener's registration (once).
 */
public final class CancelOnDispose implements Disposable {
    public final Subscription2 registration;
    public volatile boolean disposed;

    public CancelOnDispose(Subscription2 registration) {
        this.registration = registration;
    }

    @Override
    public void dispose() {
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
        }
        // Runs outside the lock; the check under the lock lets only one caller get this far.
        registration.remove();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
