// Stand-in for the measurement engine's task scheduler (AppMeasurementManager's TaskScheduler),
// which it starts; no caller calls a member of it beyond its start.
package unnamed;

public final class MeasurementScheduler extends InitializationGuard {
    public MeasurementScheduler(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }
}
