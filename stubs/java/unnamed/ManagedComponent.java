// Stand-in for the base of the measurement service's components: the engine they share (its
// context, log, worker and utilities) and the component's start.
package unnamed;

public abstract class ManagedComponent {
    public final MeasurementEngine delegate;
    public boolean initialized;

    public ManagedComponent(MeasurementEngine engine) {
        this.delegate = engine;
    }

    /** Returns true where the component marks itself started later; otherwise it is at once. */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!onInitialize()) {
            initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The component's work runs on the engine's worker. */
    public final void verifyState() {
        delegate.worker.checkOnWorkerThread();
    }

    public final MeasurementUtils utils() {
        return delegate.utils;
    }

    public final MeasurementLogger logger() {
        return delegate.logger;
    }

    public final MeasurementWorker scheduler() {
        return delegate.worker;
    }

    /** The component's work runs on the engine's worker once it has started. */
    public final void prepare() {
        checkInitialized();
        verifyState();
    }

    /** Runs what it is given on the engine's worker. */
    public final java.util.concurrent.Executor getExecutor() {
        return delegate.worker::post;
    }
}
