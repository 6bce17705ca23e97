/*
 * Reports an uncaught exception by submitting a report task to the controller's reporter and
 * blocking until it finishes. The controller's lock is held throughout, so concurrent crashes are
 * reported one at a time.
 */
package unnamed;

import java.util.Date;

public class UncaughtListener implements CrashlyticsHandler.CrashListener {

    public final CrashController controller;

    public UncaughtListener(CrashController controller) {
        this.controller = controller;
    }

    @Override
    public void onUncaught(ExceptionInfo eventTime, Thread thread, Throwable ex) {
        synchronized (controller) {
            CrashlyticsLogger.DEFAULT.debug("Crashlytics is handling uncaught exception \"" + ex + "\" from thread " + thread.getName());
            // The crash time is taken here, after the lock is acquired, not when the exception was
            // thrown.
            final Date crashTime = new Date();

            final ReportTask task =
                    new ReportTask(controller, crashTime, ex, thread, eventTime);

            final CallbackResult result = controller.reporter.submit(task);

            try {
                // Wait for the report task to complete.
                TaskUtils.await(result);
            } catch (Exception e) {
                // A failed or interrupted wait ends the handler quietly, without rethrowing.
                return;
            }
        }
    }
}
