/*
 * Supplies a JSON converter together with a SharedPreferences instance.
 */
package unnamed;

import android.content.SharedPreferences;

public interface PreferencesProvider {
    JsonConverter getGson();

    SharedPreferences getPreferences();
}
