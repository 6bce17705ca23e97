package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The Facebook app-events logger behind EventLoggerWrapper: logged events are queued on the
 * background executor, with their parameters copied and the time they were logged; at most
 * MAX_PENDING are kept, the oldest dropped first. Nothing is sent from here.
 */
public class FacebookEventLogger {
    public static final int MAX_PENDING = 1000;
    public static final ScheduledThreadPoolExecutor backgroundExecutor = new ScheduledThreadPoolExecutor(1, r -> {
        // A daemon thread, so queued logging never keeps the process alive.
        Thread thread = new Thread(r, "fb-app-events");
        thread.setDaemon(true);
        return thread;
    });
    public static final Object staticLock = new Object();
    public static volatile String anonymousAppDeviceGuid;

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;
        public final long timeMillis;

        Event(String name, Bundle params, long timeMillis) {
            this.name = name;
            this.params = params;
            this.timeMillis = timeMillis;
        }
    }

    public final Context context;
    public final String applicationId;
    private final ArrayDeque<Event> pending = new ArrayDeque<>();

    public FacebookEventLogger(Context context, String applicationId, LoggerConfig config) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void logEvent(String name, Bundle params) {
        final Event event = new Event(name, params == null ? new Bundle() : new Bundle(params), System.currentTimeMillis());
        backgroundExecutor.execute(() -> {
            synchronized (pending) {
                if (pending.size() == MAX_PENDING) {
                    pending.removeFirst();
                }
                pending.addLast(event);
            }
        });
    }

    /** The events logged and not yet taken, oldest first. */
    public List<Event> pendingEvents() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }
}
