// Stand-in for the measurement engine's preferences, kept in the app's shared preferences: the
// measurement-enabled setting that the app stored, the minimum session duration and the pending
// flag.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStore extends InitializationGuard {
    public SharedPreferences preferences;
    public final LongValue minimumSessionDuration = new LongValue("minimum_session_duration");
    public final BooleanValue pendingFlag = new BooleanValue("pending_flag");

    public PreferencesStore(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        preferences = delegate.context.getSharedPreferences(
                "com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        return false;
    }

    /** The stored setting, or null where none is stored. */
    public Boolean getMeasurementEnabled() {
        requireInitialized();
        return preferences.contains("measurement_enabled")
                ? preferences.getBoolean("measurement_enabled", true) : null;
    }

    /** One stored number. */
    public final class LongValue {
        public final String key;

        LongValue(String key) {
            this.key = key;
        }

        public long get() {
            requireInitialized();
            return preferences.getLong(key, 0L);
        }

        public void set(long value) {
            requireInitialized();
            preferences.edit().putLong(key, value).apply();
        }
    }

    /** One stored flag. */
    public final class BooleanValue {
        public final String key;

        BooleanValue(String key) {
            this.key = key;
        }

        public boolean get() {
            requireInitialized();
            return preferences.getBoolean(key, false);
        }

        public void set(boolean value) {
            requireInitialized();
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
