/*
 * Records one app event at timestamp in the shared SessionTracker.current session and saves it.
 * With no session, a new one is created and a start is sent. The run is skipped while
 * CrashReporter2 tracks this object, and any throwable is handed to CrashReporter2.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class SessionCheckRunnable implements Runnable {
    public final long timestamp;
    public final String appId;
    public final Context context;

    public SessionCheckRunnable(long timestamp, String appId, Context context) {
        this.timestamp = timestamp;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void run() {
        if (CrashReporter2.isTracked(this)) {
            return;
        }
        try {
            if (SessionTracker.current == null) {
                SessionTracker.current = new SessionData2(timestamp, null);
                SessionSender.sendStart(appId, null, SessionTracker.sessionKey, context);
            } else if (SessionTracker.current.lastEventTime != null) {
                long elapsed = timestamp - SessionTracker.current.lastEventTime;
                HashSet<LogCategory> logBehaviors = Core.logCategories;
                Diagnostics.ensureInitialized();
                SyncConfig config = FeatureManager.getConfig(Core.applicationContext);
                // A gap longer than the configured timeout ends the session and starts a new one
                if (elapsed > (config == null ? 60 : config.retryCount) * 1000) {
                    SessionSender.sendEnd(appId, SessionTracker.current, SessionTracker.sessionKey);
                    SessionSender.sendStart(appId, null, SessionTracker.sessionKey, context);
                    SessionTracker.current = new SessionData2(timestamp, null);
                } else if (elapsed > 1000L) {
                    SessionTracker.current.interruptionCount++;
                }
            }
            // current is non-null here on every path, and a session with no lastEventTime simply
            // takes this timestamp.
            SessionTracker.current.lastEventTime = timestamp;
            SessionTracker.current.save();
        } catch (Throwable th) {
            CrashReporter2.report(th, this);
        }
    }
}
