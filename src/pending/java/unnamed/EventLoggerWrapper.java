package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class EventLoggerWrapper {

  public EventLogger eventLogger;


  public enum FlushMode {
    AUTO,
    EXPLICIT_ONLY;

    }


  public EventLoggerWrapper(Context context, String str, LoggerConfig loggerConfig) {
    eventLogger = new EventLogger(context, null, null);
  }

  /**
   * Returns the anonymous device id, loaded or created once and cached in a static field. Returns
   * null when CrashGuard reports the class as crashing or any Throwable is caught.
   */
  public static String getAnonymousId(Context context) {
    ScheduledThreadPoolExecutor executor = EventLogger.backgroundExecutor;
    boolean crashing = CrashGuard.isCrashing(EventLogger.class);
    String anonymousId = null;
    if (!crashing) {
      try {
        if (EventLogger.anonymousAppDeviceGuid == null) {
          // Checked again under staticLock so only one thread creates and stores an id.
          synchronized (EventLogger.staticLock) {
            // load the stored id, or create and store a new one
            if (EventLogger.anonymousAppDeviceGuid == null
                    && (EventLogger.anonymousAppDeviceGuid = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getString("anonymousAppDeviceGUID", null)) == null) {
              // Fixed prefix plus a random UUID, saved so later calls and launches reuse it.
              EventLogger.anonymousAppDeviceGuid = "XZ" + UUID.randomUUID().toString();
              context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                      .putString("anonymousAppDeviceGUID", EventLogger.anonymousAppDeviceGuid).apply();
            }
          }
        }
        anonymousId = EventLogger.anonymousAppDeviceGuid;
      } catch (Throwable e) {
        CrashGuard.handleThrowable(e, EventLogger.class);
      }
    }
    return anonymousId;
  }

  public static EventLoggerWrapper newLogger(Context context) {
    return new EventLoggerWrapper(context, null, null);
  }

}
