package unnamed;

import android.content.SharedPreferences;

/**
 * Holds the shared preferences that StringPreference and BooleanPreference read and write.
 */
public interface PreferencesHost {
    SharedPreferences getPreferences();
}
