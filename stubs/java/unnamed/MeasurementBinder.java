// Stand-in for the measurement service's binder (the side that receives the service proxy's calls):
// the engine that the calls it queues work on, under each name that the binder's copies read it by.
package unnamed;

public final class MeasurementBinder {
    public final MeasurementEngine engine;
    public final MeasurementEngine database;
    public final MeasurementEngine worker;
    public final MeasurementEngine connection;
    public final MeasurementEngine queue;
    public final MeasurementEngine repository;

    public MeasurementBinder(MeasurementEngine engine) {
        this.engine = engine;
        this.database = engine;
        this.worker = engine;
        this.connection = engine;
        this.queue = engine;
        this.repository = engine;
    }
}
