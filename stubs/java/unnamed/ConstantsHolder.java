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
    /** Whether a scheduler thread that has waited idle ends itself (it ends in any case). */
    public static final FlagValue<Boolean> STOP_WORKER_ON_IDLE =
            FLAGS.createBoolean("measurement.stop_worker_on_idle", false);

    private ConstantsHolder() {
    }
}
