package unnamed;

import android.os.SystemClock;

/**
 * <p>A monotonic clock.</p>
 *
 * <p>Can be used to measure time between two events, see {@link #getTimeMillis()}.</p>
 */
public class SystemClockTimeSource implements TimeSource {

    /**
     * Returns current time from an unspecified origin. Subsequent calls to this method return values greater than, or equal to a previous value.
     *
     * @return Current time.
     */
    @Override
    public long getTimeMillis() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so wall-clock
        // changes never affect it.
        return SystemClock.elapsedRealtime();
    }
}
