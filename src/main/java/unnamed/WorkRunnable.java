/*
 * Runnable that hands control to the worker held by its MeasurementBinder, calling process each
 * time it runs.
 */
package unnamed;

public final class WorkRunnable implements Runnable {

    public final MeasurementBinder queue;
    public final boolean flag;

    public WorkRunnable(MeasurementBinder queue, boolean flag) {
        this.queue = queue;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.queue.worker.process();
    }
}
