/* Stand-in for Crashlytics' logger as FirebaseEventLogger calls it (d, debug). */
package unnamed;

public final class CrashLog {
    public static final CrashLog logger = new CrashLog();

    public void d(String message) {
        CrashlyticsLogger.DEFAULT.debug(message);
    }
}
