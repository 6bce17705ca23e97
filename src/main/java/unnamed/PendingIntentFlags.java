package unnamed;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Constants for setting up default pendingIntent flags
 */
public final class PendingIntentFlags {
    /**
     * Flag making a {@link android.app.PendingIntent} mutable where supported, otherwise 0.
     */
    public static final int FLAG_MUTABLE;

    static {
        // Preview builds of API 31 report API 30 with a single-letter codename from S to Z.
        if (Build.VERSION.SDK_INT >= 31) {
            FLAG_MUTABLE = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 &&
                Build.VERSION.CODENAME.charAt(0) >= 'S' &&
                Build.VERSION.CODENAME.charAt(0) <= 'Z') {
            FLAG_MUTABLE = PendingIntent.FLAG_MUTABLE;
        } else {
            // Before API 31 this flag does not exist and PendingIntents are mutable by default, so
            // 0 adds nothing.
            FLAG_MUTABLE = 0;
        }
    }
}
