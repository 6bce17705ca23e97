/*
 * Stand-in for the Crashlytics job that hands the reports to ReportSendTask once the app's settings
 * are known: its send job, with the controller that sends and the delay before the upload starts.
 */
package unnamed;

public final class ReportOwner {
    public final SendJob task;

    public ReportOwner(SendJob task) {
        this.task = task;
    }

    public static final class SendJob {
        public final CrashController this$0;
        /** Seconds the upload waits before it starts. */
        public final float val$a$;

        public SendJob(CrashController controller, float delaySeconds) {
            this.this$0 = controller;
            this.val$a$ = delaySeconds;
        }
    }
}
