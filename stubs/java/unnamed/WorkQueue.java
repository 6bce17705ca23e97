// Stand-in for Firestore's AsyncQueue as OnlineStateTracker holds it: tasks run one at a time on
// one thread, a delayed task can be cancelled before it runs; only what the project's copies call.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkQueue {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /** Runs the task on the queue's thread after the delay. */
    public DelayedTask enqueueAfterDelay(Runnable task, long delayMs) {
        return new DelayedTask(executor.schedule(task, delayMs, TimeUnit.MILLISECONDS));
    }

    public static final class DelayedTask {
        public final ScheduledFuture<?> future;

        public DelayedTask(ScheduledFuture<?> future) {
            this.future = future;
        }

        public void cancel() {
            future.cancel(false);
        }
    }
}
