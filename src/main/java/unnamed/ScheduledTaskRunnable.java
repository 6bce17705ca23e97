/*
 * Runnable that, each time it runs, prepares the owner's queue and then has that queue process the
 * stored task, always in that order.
 */
package unnamed;

public final class ScheduledTaskRunnable implements Runnable {
    public final MeasurementBinder owner;
    public final Future task;

    public ScheduledTaskRunnable(MeasurementBinder owner, Future task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        MeasurementBinder owner = this.owner;
        owner.queue.prepare();
        owner.queue.process(this.task);
    }
}
