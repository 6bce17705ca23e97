package unnamed;

import android.content.SharedPreferences;

/**
 * String preference under a fixed key that is read lazily and written through. getValue reads
 * SharedPreferences once and then returns the cached field. setValue writes with apply() and
 * updates the cache.
 */
public final class StringPreference {
    /**
     * Becomes true on the first getValue, even when no value is stored. setValue leaves it
     * unchanged, so a later getValue still reads the preferences once.
     */
    public boolean loaded;
    public String stored;
    public final PreferencesHost preferences;
    public final String key;

    public StringPreference(PreferencesHost preferences, String key) {
        this.preferences = preferences;
        // A null or empty key is rejected here, before it is stored.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            SharedPreferences prefs = this.preferences.getPreferences();
            this.stored = prefs.getString(this.key, null);
        }
        return this.stored;
    }

    public final void setValue(String value) {
        SharedPreferences prefs = this.preferences.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(this.key, value);
        editor.apply();
        this.stored = value;
    }
}
