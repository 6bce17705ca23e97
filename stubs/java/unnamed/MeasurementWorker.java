// Stand-in for the measurement service's worker: one thread that runs the posted work in order,
// and the check that a call runs on it.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementWorker {
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread worker = new Thread(runnable, "Measurement Worker");
        worker.setDaemon(true);
        thread = worker;
        return worker;
    });

    public void post(Runnable work) {
        executor.execute(work);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void verifyThread() {
        checkOnWorkerThread();
    }
}
