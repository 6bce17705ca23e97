// Stand-in for the measurement engine's test flag that TaskResultWaiter reads per app.
package unnamed;

public final class TimeoutPolicy {
    public static final FlagCache<Integer> RESULT_FLAG =
            new FlagCache<>("measurement.result_flag", 0, 0, null, null);

    private TimeoutPolicy() {
    }
}
