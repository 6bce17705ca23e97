/*
 * Caches one boolean kept in SharedPreferences under a fixed key. getValue reads the store only on
 * its first call and then returns the cached field; setValue writes through apply, which commits
 * asynchronously, and updates the cache at once.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public boolean initialized;
    public final String key;
    public final PreferencesHost store;
    public boolean value;

    public BooleanPreference(PreferencesHost store, String key, boolean defaultValue) {
        this.store = store;
        // Throws for a null or empty key before anything is stored.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if (!this.initialized) {
            this.initialized = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.value = value;
    }
}
