package unnamed;

import android.os.Bundle;

/**
 * Single-method contract for recording a named event with origin, params and timestamp.
 */
public interface EventLogger {
    /**
     * Logs an app event.
     *
     * @param name   event name.
     * @param origin event origin.
     * @param params event params.
     */
    void logEvent(String name, String origin, Bundle params, long timestampMills);
}
