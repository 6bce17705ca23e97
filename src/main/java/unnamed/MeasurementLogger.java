package unnamed;

import android.util.Log;

/**
 * The measurement log: error, warning, verbose and debug channels (LogWrapper) that write to the
 * Android log under one tag, the message followed by its non-null arguments.
 */
public class MeasurementLogger {
    public final String tag;
    public final LogWrapper errorLog = new LogWrapper(this, Log.ERROR, false, false);
    public final LogWrapper warn = new LogWrapper(this, Log.WARN, false, false);
    public final LogWrapper verbose = new LogWrapper(this, Log.VERBOSE, false, false);
    public final LogWrapper debug = new LogWrapper(this, Log.DEBUG, false, false);

    public MeasurementLogger(String tag) {
        this.tag = tag;
    }

    public void log(int level, boolean isUserLog, boolean isCritical, String message,
            Object arg1, Object arg2, Object arg3) {
        if (!Log.isLoggable(tag, level)) {
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (Object arg : new Object[] {arg1, arg2, arg3}) {
            if (arg != null) {
                text.append(text.length() > 0 ? ", " : "").append(arg);
            }
        }
        Log.println(level, tag, text.toString());
    }
}
