// Stand-in for Play Core's asset-pack extraction scheduler: while active, its work runs as one task
// on its executor; made inactive, the running task is cancelled; only what the project's
// copies call.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class PackScheduler {
    public final ExecutorService executor;
    public final Runnable work;
    public boolean active;
    /** The running task, null when none runs. */
    public Future<?> task;

    public PackScheduler(ExecutorService executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }

    /** Starts the work when active and none runs; cancels it when inactive. Called under the lock. */
    public synchronized void update() {
        if (active && task == null) {
            task = executor.submit(() -> {
                try {
                    work.run();
                } finally {
                    synchronized (PackScheduler.this) {
                        task = null;
                    }
                }
            });
        } else if (!active && task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
