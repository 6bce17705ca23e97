/*
 * Runs the wrapped action at most once. compareAndSet lets only the first start call through, even
 * across threads, and isCancelled reports true from then on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceDisposable extends AtomicBoolean implements Startable {

    public final ListenerWrapper action;

    public OnceDisposable(ListenerWrapper action) {
        super();
        this.action = action;
    }

    @Override
    public boolean isCancelled() {
        return this.get();
    }

    @Override
    public void start() {
        if (this.compareAndSet(false, true)) {
            try {
                this.action.scheduler.invoke();
            } catch (Throwable error) {
                // Errors are passed to Rx.reportError instead of propagating. The flag stays set,
                // so a failed action is never retried.
                Rx.reportError(error, null, 2);
            }
        }
    }
}
