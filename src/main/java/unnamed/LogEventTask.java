/*
 * Deferred analytics task that logs one named event with its origin and parameters through the
 * bridge's service when it is executed.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class LogEventTask extends AnalyticsBridge.Task {
    public final boolean sendWithSession;
    public final boolean userProperty;
    public final Bundle params;
    public final String origin;
    public final String name;
    public final Long timestamp;
    public final AnalyticsBridge outer;

    public LogEventTask(AnalyticsBridge bridge, Long timestamp, String name, String origin, Bundle bundle, boolean userProperty, boolean sendWithSession) {
        // The qualified super call creates the inner Task bound to this bridge and passes true to
        // it.
        bridge.super(true);
        this.outer = bridge;
        this.timestamp = timestamp;
        this.name = name;
        this.origin = origin;
        this.params = bundle;
        this.userProperty = userProperty;
        this.sendWithSession = sendWithSession;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null timestamp falls back to the task's startTime from the base. For example, a null
        // timestamp with startTime 500 logs the event at 500.
        long longValue = timestamp == null ? super.startTime : timestamp;
        outer.service.logEvent(name, origin, params, userProperty, sendWithSession, longValue);
    }
}
