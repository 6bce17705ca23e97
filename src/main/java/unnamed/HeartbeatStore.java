package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each SDK (and "fire-global" for all of them) last sent a heartbeat, kept in the app's
 * preferences: a heartbeat is allowed once a day per tag, and allowing one records its time.
 */
public class HeartbeatStore {
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    public final SharedPreferences preferences;

    public HeartbeatStore(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public synchronized boolean isHeartbeatAllowed(String tag, long millis) {
        if (preferences.contains(tag) && millis - preferences.getLong(tag, -1L) < ONE_DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(tag, millis).apply();
        return true;
    }
}
