/*
 * Creates FacebookEventLogger instances and supplies the anonymous device id kept in the app event
 * preferences. The constructor ignores its string and config arguments. getAnonymousId returns the
 * cached static id, loads a stored id, or creates and saves a new one.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class EventLoggerWrapper {

  public FacebookEventLogger eventLogger;


  public enum FlushMode {
    AUTO,
    EXPLICIT_ONLY;

    }


  public EventLoggerWrapper(Context context, String str, LoggerConfig loggerConfig) {
    eventLogger = new FacebookEventLogger(context, null, null);
  }

  public static String getAnonymousId(Context context) {
    ScheduledThreadPoolExecutor executor = FacebookEventLogger.backgroundExecutor;
    // While CrashGuard reports this logger class as crashing, the lookup is skipped and null is
    // returned.
    boolean crashing = CrashGuard.isCrashing(FacebookEventLogger.class);
    String anonymousId = null;
    if (!crashing) {
      try {
        // Unlocked fast path; the same check is repeated under staticLock so concurrent first
        // callers settle on one id.
        if (FacebookEventLogger.anonymousAppDeviceGuid == null) {
          synchronized (FacebookEventLogger.staticLock) {
            // load the stored id, or create and store a new one
            if (FacebookEventLogger.anonymousAppDeviceGuid == null
                    && (FacebookEventLogger.anonymousAppDeviceGuid = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .getString("anonymousAppDeviceGUID", null)) == null) {
              // A new id is "XZ" followed by a random UUID, saved with apply and then served from
              // the static field.
              FacebookEventLogger.anonymousAppDeviceGuid = "XZ" + UUID.randomUUID().toString();
              context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                      .putString("anonymousAppDeviceGUID", FacebookEventLogger.anonymousAppDeviceGuid).apply();
            }
          }
        }
        anonymousId = FacebookEventLogger.anonymousAppDeviceGuid;
      } catch (Throwable e) {
        CrashGuard.handleThrowable(e, FacebookEventLogger.class);
      }
    }
    return anonymousId;
  }

  public static EventLoggerWrapper newLogger(Context context) {
    return new EventLoggerWrapper(context, null, null);
  }

}
