package unnamed;

/**
 * Single-use runnable that signals a TaskHolder's queue when executed.
 */
public final class ActionRunnable implements Runnable {
    public final ChannelScheduler.TaskHolder target;

    public ActionRunnable(ChannelScheduler.TaskHolder taskHolder) {
        this.target = taskHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Offers the shared ChannelScheduler.SIGNAL marker to the queue on every run.
        this.target.queue.offer(ChannelScheduler.SIGNAL);
    }
}
