/*
 * Long preference stored under one key. It is read from storage once and then served from memory,
 * and each write goes to storage and the cache together.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CachedLongPreference {
    public long cachedValue;
    public boolean loaded;
    public final long defaultValue;
    public final PreferencesProvider preferences;
    public final String key;

    public CachedLongPreference(PreferencesProvider preferences, String key, long defaultValue) {
        this.preferences = preferences;
        // An empty key is rejected here, at construction, rather than on the first read or write.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getCachedValue() {
        // The loaded flag lets only the first call touch storage. A missing key yields
        // defaultValue, which is then cached like a stored value.
        if (!loaded) {
            loaded = true;
            cachedValue = preferences.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setCachedValue(long value) {
        SharedPreferences.Editor edit = preferences.getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        // The cache is updated right after apply, so later reads return the new value without
        // going back to storage.
        cachedValue = value;
    }
}
