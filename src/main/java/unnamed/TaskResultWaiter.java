/*
 * Runnable that fetches a result synchronously for the owner's initialized session and stores it
 * in a shared AtomicReference, then notifies a thread waiting on that reference. Holding the
 * reference's lock makes notify legal. Notifying in finally wakes the waiter even when the fetch
 * throws, in which case the reference is not updated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskResultWaiter implements Runnable {

    // region Constructors
    public TaskResultWaiter(Owner task, AtomicReference resultRef) {
        super();
        this.task = task;
        this.resultRef = resultRef;
    }
    // endregion


    public final Owner task;
    public final AtomicReference resultRef;

    @Override
    public final void run() {
        synchronized(this.resultRef) {
            try {
                MeasurementConfig services = ((ComponentDelegate) this.task).delegate.config;
                AppSession session = this.task.openSession();
                session.ensureInitialized();
                this.resultRef.set(services.runSync(session.id, TimeoutPolicy.RESULT_FLAG));
            } finally {
                this.resultRef.notify();
            }

        }
    }
}
