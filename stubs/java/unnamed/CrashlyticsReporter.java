/*
 * Stand-in for Crashlytics' entry point, as far as the project's copy (FirebaseEventLogger)
 * reaches it: the process's one instance over the default Firebase app, and the core it runs,
 * with its files in the app's files folder. Nothing in the app makes it (the served Crashlytics
 * reports); getInstance fails as the real one does while no Firebase app is set up.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public final class CrashlyticsReporter {
    private static CrashlyticsReporter instance;

    public final CrashlyticsCore core;

    public CrashlyticsReporter(CrashlyticsCore core) {
        this.core = core;
    }

    public static synchronized CrashlyticsReporter getInstance() {
        if (instance == null) {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            File directory = new File(context.getFilesDir(), ".crashlytics-copy");
            instance = new CrashlyticsReporter(new CrashlyticsCore(new CrashController(context, directory)));
        }
        return instance;
    }
}
