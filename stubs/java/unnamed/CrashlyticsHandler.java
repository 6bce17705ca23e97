/*
 * Stand-in for Crashlytics' uncaught-exception handler, as far as the project's copy
 * (UncaughtListener) reaches it: the listener it tells of an uncaught exception.
 */
package unnamed;

public final class CrashlyticsHandler {
    private CrashlyticsHandler() {
    }

    public interface CrashListener {
        void onUncaught(ExceptionInfo settings, Thread thread, Throwable ex);
    }
}
