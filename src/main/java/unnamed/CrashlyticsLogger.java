package unnamed;

import android.util.Log;

/**
 * Every method logs under the fixed tag "FirebaseCrashlytics", whatever tag the constructor
 * receives.
 */
public class CrashlyticsLogger {

	public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger("FirebaseCrashlytics");

	public CrashlyticsLogger(final String tag) {
	}

	/** Returns true for {@link Log#INFO} and above, otherwise when the level is loggable for the tag. */
	public final boolean isLoggable(final int level) {
		// INFO is 4, so WARN and ERROR always pass. DEBUG (3) passes only when Log.isLoggable
		// allows it for this tag.
		return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
	}

	/**
	 * Only log messages if the appropriate {@link Log#VERBOSE} or {@link Log#DEBUG} log levels are
	 * enabled.
	 */
	public void debug(final String message) {
		if (isLoggable(Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", message, null);
		}
	}

	/**
	 * Only log messages if the appropriate {@link Log#VERBOSE} or {@link Log#DEBUG} log levels are
	 * enabled.
	 */
	public void debugThrowable(final String message, final Throwable throwable) {
		if (isLoggable(Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", message, throwable);
		}
	}

	/**
	 * Logs the message at {@link Log#ERROR} level.
	 */
	public void error(final String message) {
		// ERROR is above INFO, so this check always passes.
		if (isLoggable(Log.ERROR)) {
			Log.e("FirebaseCrashlytics", message, null);
		}
	}

	/**
	 * Logs the message and throwable at {@link Log#ERROR} level.
	 */
	public void errorThrowable(final String message, final Throwable throwable) {
		if (isLoggable(Log.ERROR)) {
			Log.e("FirebaseCrashlytics", message, throwable);
		}
	}

	/**
	 * Logs the message at {@link Log#WARN} level.
	 */
	public void warn(final String message) {
		if (isLoggable(Log.WARN)) {
			Log.w("FirebaseCrashlytics", message, null);
		}
	}
}
