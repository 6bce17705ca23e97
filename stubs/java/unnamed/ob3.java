// Stand-in for Firestore's Logger under its shrunk name: writes a message at a level to the
// platform log; only what the project's copies call.
package unnamed;

import android.util.Log;

public final class ob3 {
    public enum a {
        DEBUG
    }

    private ob3() {
    }

    public static void a(a level, String tag, String format, Object[] args) {
        Log.d("Firestore", level + " " + tag + ": " + String.format(format, args));
    }
}
