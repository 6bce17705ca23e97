/*
 * Processes one future on the owner's measurement engine. It first calls prepare, then checks that
 * it is on the worker thread and that the engine is ready, requires a non-empty future id, and
 * only then hands the future to process.
 */
package unnamed;

public final class SyncTask implements Runnable {
    public final MeasurementBinder owner;
    public final Future task;

    public SyncTask(MeasurementBinder owner, Future future) {
        this.owner = owner;
        this.task = future;
    }

    @Override
    public final void run() {
        this.owner.repository.prepare();
        MeasurementEngine repository = this.owner.repository;
        Future future = this.task;
        repository.worker().verifyThread();
        repository.ensureReady();
        // An empty or null id throws here, so process never sees the future.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(future.id);
        repository.process(future);
    }
}
