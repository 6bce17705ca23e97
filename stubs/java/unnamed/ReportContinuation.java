/*
 * Stand-in for the continuation that Crashlytics' crash-time report sending (CrashReportSender)
 * is: the app's settings, a finished task's result, make the next task (a CallbackResult).
 */
package unnamed;

public interface ReportContinuation {
    CallbackResult then(Object result) throws Exception;
}
