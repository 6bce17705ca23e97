// Stand-in for the measurement service's binder (the side that receives the service proxy's calls):
// the engine that the calls it queues work on.
package unnamed;

public final class MeasurementBinder {
    public final MeasurementEngine engine;

    public MeasurementBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}
