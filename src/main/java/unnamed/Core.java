package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

/**
 * The Facebook SDK's entry (the app's copy): TaxiApplication initializes it once with the
 * application; the SDK copies read the application context and the app id from here.
 */
public final class Core {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    public static volatile Context applicationContext;
    public static volatile String appId;
    /** The kinds of message the SDK copies log. */
    public static final HashSet<LogCategory> logCategories = new HashSet<>();
    /**
     * Whether the Facebook app may sign in for this one with the session that is open (a setting;
     * the app sets none).
     */
    public static volatile boolean enabled;
    /** The first request code the SDK's activities are started with. */
    public static volatile int requestCodeOffset = 0xface;
    /** Guards the SDK's shared settings. */
    public static final Object lock = new Object();
    private static volatile boolean initialized;

    private Core() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Keeps the application context and reads the app id from the manifest's meta-data (left as
     * it is when the manifest has none). Later calls do nothing.
     */
    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        applicationContext = context.getApplicationContext();
        if (appId == null) {
            try {
                ApplicationInfo info = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    Object value = metaData.get(APPLICATION_ID_PROPERTY);
                    if (value != null) {
                        appId = value.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // the app's own package is always there
            }
        }
        initialized = true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The host that the SDK's web dialogs (DialogUri) open under. */
    public static String getDialogAuthority() {
        return "m.facebook.com";
    }

    /** The executor the SDK copies run their background work on (RequestBatch.execute). */
    public static java.util.concurrent.Executor getExecutor() {
        return android.os.AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
