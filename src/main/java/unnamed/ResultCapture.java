/*
 * Runnable that reads one config value for the task's scope into a shared AtomicReference and then
 * wakes one thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCapture implements Runnable {
    
    public final Owner task;

    public final AtomicReference resultRef;

    @Override
    final public void run() {
        // The lock lets a waiter use this reference as its monitor. notify sits in finally, so the
        // waiter is woken even if the read throws.
        synchronized (this.resultRef) {
            try {
                AtomicReference ref = this.resultRef;
                Owner task = this.task;
                MeasurementConfig config = ((ComponentDelegate) task).delegate.config;
                IdentityState identity = task.getIdentityState();
                // Identity initialization runs before scopeId is read for the lookup.
                identity.ensureInitialized();
                ref.set(config.getValue(identity.scopeId, Config.CAPTURED_SETTING));
                return;
            } finally {
                this.resultRef.notify();
            }
        }
    }

    public ResultCapture(Owner task, AtomicReference resultRef) {
        this.task = task;
        this.resultRef = resultRef;
    }
}
