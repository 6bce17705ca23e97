// Stand-in for the measurement engine's feature flags that AppMeasurementManager and its
// components read.
package unnamed;

public final class ConstantsHolder {
    private static final FlagFactory FLAGS =
            new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
    public static final FlagValue<Boolean> COLLECTION_STATE_CHECK =
            FLAGS.createBoolean("measurement.collection_state_check", true);
    public static final FlagValue<Boolean> DEFAULT_COLLECTION_CHECK =
            FLAGS.createBoolean("measurement.default_collection_check", true);
    public static final FlagValue<Boolean> resetPendingOnCancel =
            FLAGS.createBoolean("measurement.reset_pending_on_cancel", true);

    /** The flags' registry (ConfigDefaults.entries), which the flag readers touch first. */
    public static final java.util.List<FlagCache> DEFAULTS = ConfigDefaults.entries;

    private ConstantsHolder() {
    }
}
