// Stand-in for the measurement engine's event store (AppMeasurementManager's EventStore), which it
// sets up; no caller calls a member of it beyond its set-up.
package unnamed;

public final class MeasurementEventStore extends Owner {
    public MeasurementEventStore(AppMeasurementManager manager) {
        super(manager);
    }
}
