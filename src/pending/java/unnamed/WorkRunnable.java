package unnamed;

public final class WorkRunnable implements Runnable {

    public final WorkQueue queue;
    public final boolean flag;

    public WorkRunnable(WorkQueue queue, boolean flag) {
        this.queue = queue;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Runs one processing pass of the queue's worker on whatever thread runs this.
        this.queue.worker.process();
    }
}
