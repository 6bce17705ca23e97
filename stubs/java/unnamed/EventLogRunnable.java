package unnamed;

import android.os.Bundle;

/*
 * Stand-in for the Facebook SDK's codeless touch logging step: logs the mapped event with its
 * parameters through the app-events logger, off the touch callback.
 */
public final class EventLogRunnable implements Runnable {
    public final CodelessEvents.CodelessTouchListener listener;
    public final String eventName;
    public final Bundle parameters;

    public EventLogRunnable(CodelessEvents.CodelessTouchListener listener, String eventName, Bundle parameters) {
        this.listener = listener;
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        if (CrashReporter2.isTracked(this)) {
            return;
        }
        try {
            Diagnostics.ensureInitialized();
            EventLoggerWrapper.newLogger(Core.applicationContext).eventLogger.logEvent(eventName, parameters);
        } catch (Throwable e) {
            CrashReporter2.report(e, this);
        }
    }
}
