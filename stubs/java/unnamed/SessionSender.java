// Stand-in for the Facebook SDK's session logger: a session's start and end are logged as app
// events on the app's Facebook event logger (which queues them; nothing is sent).
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class SessionSender {
    private SessionSender() {
    }

    public static void sendStart(String activityName, String sourceInfo, String appId, Context context) {
        Bundle params = new Bundle();
        params.putString("fb_mobile_launch_source", sourceInfo == null ? "Unclassified" : sourceInfo);
        params.putString("_activity", activityName);
        EventLoggerWrapper.newLogger(context).eventLogger.logEvent("fb_mobile_activate_app", params);
    }

    public static void sendEnd(String activityName, SessionData2 session, String appId) {
        Context context = Core.applicationContext;
        if (context == null || session == null || session.startTime == null || session.lastEventTime == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("_activity", activityName);
        params.putInt("fb_mobile_app_interruptions", session.interruptionCount);
        params.putLong("_session_length", (session.lastEventTime - session.startTime) / 1000L);
        EventLoggerWrapper.newLogger(context).eventLogger.logEvent("fb_mobile_deactivate_app", params);
    }
}
