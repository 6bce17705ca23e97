// Stand-in for the Facebook SDK's activity session (start, last event, interruptions), which
// SessionCheckRunnable keeps in SessionTracker; save keeps it in the app's
// preferences.
package unnamed;

import android.content.Context;

public final class SessionData2 {
    public final Long startTime;
    public Long lastEventTime;
    public int interruptionCount;

    public SessionData2(Long startTime, Long lastEventTime) {
        this.startTime = startTime;
        this.lastEventTime = lastEventTime;
    }

    public void save() {
        Context context = Core.applicationContext;
        if (context == null) {
            return;
        }
        context.getSharedPreferences("com.facebook.appevents.session", Context.MODE_PRIVATE).edit()
                .putLong("start", startTime == null ? 0L : startTime)
                .putLong("lastEvent", lastEventTime == null ? 0L : lastEventTime)
                .putInt("interruptions", interruptionCount)
                .apply();
    }
}
