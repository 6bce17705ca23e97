// Stand-in for Firestore's Logger (its copies call it LogUtil): a message at
// a level, formatted with its arguments, to the platform log; only what the project's copies call.
package unnamed;

import android.util.Log;

public class LogUtil {
    public enum Level { DEBUG, WARN }

    public static void log(Level level, String tag, String format, Object... args) {
        String message = tag + ": " + String.format(format, args);
        if (level == Level.WARN) {
            Log.w("Firestore", message);
        } else {
            Log.d("Firestore", message);
        }
    }
}
