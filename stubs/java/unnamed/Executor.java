// Stand-in for the measurement engine's worker: one thread that runs the queued work in order, and
// the checks that a call runs on it, that it has started and that it still runs.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Executor extends InitializationGuard {
    private volatile Thread thread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread measurementWorker = new Thread(runnable, "Measurement Worker");
        measurementWorker.setDaemon(true);
        thread = measurementWorker;
        return measurementWorker;
    });

    public Executor(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }

    public void enqueue(Runnable work) {
        requireInitialized();
        worker.execute(work);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void ensureReady() {
        requireInitialized();
    }

    public void ensureActive() {
        if (worker.isShutdown()) {
            throw new IllegalStateException("Measurement worker has stopped");
        }
    }
}
