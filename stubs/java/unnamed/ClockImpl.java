// Stand-in for the measurement engine's clock: the time since the device booted.
package unnamed;

import android.os.SystemClock;

public final class ClockImpl implements Clock {
    public static final ClockImpl INSTANCE = new ClockImpl();

    @Override
    public long nanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
