/*
 * Runs the wrapped task, then releases one permit on the executor's semaphore in a finally block,
 * so the permit is returned whether the task completes or throws.
 */
package unnamed;

public final class ReleasingRunnable implements Runnable {
    public final SemaphoreExecutor lock;
    public final Runnable task;

    @Override
    public final void run() {
        SemaphoreExecutor executor = this.lock;
        try {
            this.task.run();
        } finally {
            executor.semaphore.release();
        }
    }

    public ReleasingRunnable(SemaphoreExecutor executor, Runnable runnable) {
        this.lock = executor;
        this.task = runnable;
    }
}
