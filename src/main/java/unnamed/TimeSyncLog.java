package unnamed;

/**
 * The time sync's log tag, read by LeastRoundTripFilter.
 */
public final class TimeSyncLog {
    public static final String TAG = "TimeSync";
}
