// Stand-in for the Facebook SDK's device-login session log: notes the device login's codes in
// the log (no device advertises them here).
package unnamed;

import android.util.Log;

public final class SessionLogger {
    private static final String TAG = "DeviceLogin";

    private SessionLogger() {
    }

    public static void log(String code) {
        Log.d(TAG, "device login ended for " + code);
    }
}
