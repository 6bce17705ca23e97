package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Play Core's logger, one per class (AppVersionCache, ExtractorRunner, RequestInstallCallback,
 * ReviewService): a message goes to logcat under the tag "PlayCore", prefixed with the class's own
 * tag, when that level is loggable.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public int log(int level, String format, Object[] args) {
        if (!Log.isLoggable("PlayCore", level)) {
            return 0;
        }
        String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return Log.println(level, "PlayCore", tag + " : " + message);
    }

    /** An error with its cause, as the asset-pack client logs a failed call. */
    public int log(Throwable cause, String format, Object... args) {
        return error(cause, format, args);
    }

    /** An error with its cause; the cause's trace follows the message. */
    public int error(Throwable cause, String format, Object... args) {
        if (!Log.isLoggable("PlayCore", Log.ERROR)) {
            return 0;
        }
        String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return Log.e("PlayCore", tag + " : " + message, cause);
    }
}
