/*
 * Groups a token storage, a SharedPreferences instance and a task queue, and creates a Handler
 * bound to the main looper so that work can be posted to the main thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class SettingsStore {
    public final Handler mainHandler;
    public final SharedPreferences preferences;
    public final TaskQueue2 navigator;
    public final TokenStorage repository;

    public SettingsStore(TokenStorage repository, SharedPreferences sharedPreferences, TaskQueue2 taskQueue) {
        this.repository = repository;
        this.preferences = sharedPreferences;
        this.navigator = taskQueue;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
