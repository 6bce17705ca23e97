// Stand-in for the measurement engine's task scheduler (AppMeasurementManager's TaskScheduler),
// which it starts: the task counter that orders its PriorityTasks, and the lock, the two-permit
// semaphore and the worker and network threads (SchedulerWorkerThread) that they run on.
package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public final class MeasurementScheduler extends InitializationGuard {
    /** Shared by all tasks: each takes the next number as its place in the order. */
    public static final AtomicLong taskCounter = new AtomicLong(Long.MIN_VALUE);
    public final Object lock = new Object();
    /** One permit for the worker thread and one for the network thread. */
    public final Semaphore semaphore = new Semaphore(2);
    public SchedulerWorkerThread workerThread;
    public SchedulerWorkerThread networkThread;

    public MeasurementScheduler(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }
}
