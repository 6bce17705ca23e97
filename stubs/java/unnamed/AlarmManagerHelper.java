// Stand-in for the measurement engine's alarm component, which the hub's start task starts; no
// caller calls a member of it beyond its start.
package unnamed;

public final class AlarmManagerHelper extends InitializationGuard {
    public AlarmManagerHelper(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }
}
