/*
 * Interface that hands shared app dependencies, including the Android Context, to its callers.
 */
package unnamed;

import android.content.Context;

public interface AppComponent3 {

    ApiClient getApiClient();

    Clock getScheduler();

    Executor getCrashLogFactory();

    Context getContext();

    Logger getLogger();
}
