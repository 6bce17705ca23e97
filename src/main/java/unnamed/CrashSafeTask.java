/*
 * Runs the deferred task unless the crash reporter already tracks this runnable, and reports any
 * throwable to it instead of rethrowing.
 */
package unnamed;

public final class CrashSafeTask implements Runnable {
    @Override
    public void run() {
        if (CrashReporter2.isTracked(this)) {
            return;
        }
        try {
            DeferredTask.execute();
        } catch (Throwable th) {
            CrashReporter2.report(th, this);
        }
    }
}
