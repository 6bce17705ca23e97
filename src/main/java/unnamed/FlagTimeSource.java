/*
 * Reports a time value read from a measurement flag. The static block defines two flags for the
 * measurement package, and getTimeMillis returns the current value of the second flag, which
 * defaults to 2.
 */
package unnamed;

public final class FlagTimeSource implements TimeSource {

    public static final FlagValue<Long> MAX_BUNDLES_PER_ITERATION;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.forPackage("com.google.android.gms.measurement"));
        factory.define("measurement.id.max_bundles_per_iteration", 0L);
        MAX_BUNDLES_PER_ITERATION = factory.define("measurement.max_bundles_per_iteration", 2L);
    }
    
    @Override
    public final long getTimeMillis() {
        return MAX_BUNDLES_PER_ITERATION.get();
    }
}
