// Stand-in for the measurement engine's log component: its info, warning, error, verbose and debug
// channels, written to the Android log under the tag "FA" (MeasurementLogger).
package unnamed;

import android.util.Log;

public final class Logger extends InitializationGuard {
    public final MeasurementLogger log = new MeasurementLogger("FA");
    public final LogWrapper info = new LogWrapper(log, Log.INFO, false, false);
    public final LogWrapper warn = log.warn;
    public final LogWrapper warning = log.warn;
    public final LogWrapper warningLog = log.warn;
    public final LogWrapper warnLogger = log.warn;
    public final LogWrapper errorLog = log.errorLog;
    public final LogWrapper errorLogger = log.errorLog;
    public final LogWrapper verbose = log.verbose;
    public final LogWrapper debug = log.debug;

    public Logger(AppMeasurementManager manager) {
        super(manager);
    }

    /** Firestore's Logger (OnlineStateTracker's) under this name: LogUtil's levels. */
    public enum Level { DEBUG, WARN }

    public static void log(Level level, String tag, String format, Object... args) {
        LogUtil.log(LogUtil.Level.valueOf(level.name()), tag, format, args);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }
}
