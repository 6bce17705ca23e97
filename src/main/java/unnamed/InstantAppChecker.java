/*
 * Finds out whether the app runs as an instant app and caches the answer in static fields. The
 * method is synchronized, so the cached context and result are always updated together.
 */
package unnamed;

import android.content.Context;

public class InstantAppChecker {
    public static Context appContext;
    public static Boolean isInstantAppCache;

    /**
     * Returns true if the current application is an instant app.
     */
    public static synchronized boolean isInstantApp2(Context context) {

        Context applicationContext = context.getApplicationContext();

        // The cache counts only when it was filled for this very application context; any other
        // context causes a new check.
        if (appContext != null && isInstantAppCache != null && appContext == applicationContext) {
            return isInstantAppCache.booleanValue();
        }

        // Clearing first means no result for a previous context survives if the check below
        // throws.
        isInstantAppCache = null;

        // Before Android O, the app is an instant app if the instant-apps runtime class can be
        // loaded. From O on, the PackageManager answers directly.
        if (!ParcelReader.isAtLeastO()) {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                isInstantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                isInstantAppCache = Boolean.FALSE;
            }
        } else {
            isInstantAppCache = applicationContext.getPackageManager().isInstantApp();
        }

        appContext = applicationContext;

        return isInstantAppCache.booleanValue();
    }
}
