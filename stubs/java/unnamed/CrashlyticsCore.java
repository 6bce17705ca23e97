/*
 * Stand-in for Crashlytics' core, hidden in the served Crashlytics, as far as the project's
 * copies reach it: the crash controller it runs.
 */
package unnamed;

public final class CrashlyticsCore {
    public final CrashController controller;

    public CrashlyticsCore(CrashController controller) {
        this.controller = controller;
    }
}
