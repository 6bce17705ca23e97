/*
 * Task continuation that logs a failed settings task's exception under the FirebaseCrashlytics tag
 * when the logger allows level 6 (Log.ERROR). It always returns null and ignores its constructor
 * argument.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;

import android.util.Log;

public class SettingsFetchFailureLogger implements Continuation<Void, Object> {
    public SettingsFetchFailureLogger(AppRegistrar appRegistrar) {
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT;
            Exception exception = task.getException();
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
            }
        }
        return null;
    }
}
