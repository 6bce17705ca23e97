/*
 * Starts DeferredSender once from a Runnable. It skips the start when the started flag is already
 * set, and sets the flag before calling start. Any throwable is passed to CrashReporter2 instead
 * of being thrown.
 */
package unnamed;

final public class DeferredSendRunnable implements Runnable {
    @Override
    public void run() {
        // When the crash reporter tracks this runnable, the run does nothing.
        if (CrashReporter2.isTracked(this)) {
            return;
        }

        try {
            if (DeferredSender.startedFlag().get()) {
                return;
            }

            DeferredSender.startedFlag().set(true);

            // A failure inside start is reported against DeferredSender itself, separately from
            // failures in this runnable.
            if (!CrashReporter2.isTracked(DeferredSender.class)) {
                try {
                    DeferredSender.start();
                } catch (Throwable t) {
                    CrashReporter2.report(t, DeferredSender.class);
                }
            }
        } catch (Throwable t) {
            CrashReporter2.report(t, this);
        }
    }
}
