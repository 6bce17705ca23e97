/*
 * Stand-in for Crashlytics' settings loader as AppRegistrar calls it: loads the app's settings
 * with the given cache policy on the executor, once the app is registered.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface SettingsCallback {
    void submit(CachePolicy policy, Executor executor);
}
