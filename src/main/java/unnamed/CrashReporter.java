package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter implements LogTree {
    @Override
    public void log(final int level, Throwable error, String message, Object... args) {
        // Only calls carrying a throwable are reported, and level, message and args are ignored.
        // Crashlytics queues the report with the current thread and time instead of writing it inline.
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }
}
