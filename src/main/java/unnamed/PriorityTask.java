/*
 * A FutureTask that also carries a priority flag, a task name and a sequence number taken from
 * MeasurementScheduler's static taskCounter. compareTo orders tasks priority-first, then by that
 * number, so earlier-created tasks come first. A failure is logged under the task name through the
 * scheduler's error log before it is recorded on the future. Both constructors assign the number
 * and check it the same way.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask<V> extends FutureTask<V> implements Comparable {
    public final boolean priority;
    public final MeasurementScheduler scheduler;
    public final long sequenceNumber;
    public final String taskName;

    public PriorityTask(MeasurementScheduler scheduler, Callable callable, boolean priority, String taskName) {
        super(callable);
        // Each task takes the counter's current value and advances it, so tasks created later get
        // larger numbers.
        this.sequenceNumber = MeasurementScheduler.taskCounter.getAndIncrement();
        this.scheduler = scheduler;
        this.taskName = taskName;
        this.priority = priority;
        // Reaching Long.MAX_VALUE is only logged; the task is still created.
        if (this.sequenceNumber == Long.MAX_VALUE) {
            scheduler.getLogger().errorLog.logMessage("Tasks index overflow");
        }
    }

    @Override
    public int compareTo(Object obj) {
        int order;
        PriorityTask priorityTask = (PriorityTask) obj;
        boolean isPriority = this.priority;

        if (isPriority != priorityTask.priority) {
            if (isPriority) order = -1;
            else order = 1;

            return order;
        }

        long myIndex = this.sequenceNumber;
        long otherIndex = priorityTask.sequenceNumber;
        order = (myIndex > otherIndex ? 1 : (myIndex == otherIndex ? 0 : -1));

        if (order < 0) return -1;
        else if (order > 0) return 1;

        // Equal numbers are logged as a warning and reported as equal.
        this.scheduler.getLogger().warningLog.logWithArg("Two tasks share the same index. index", Long.valueOf(this.sequenceNumber));
        return 0;
    }

    @Override
    public void setException(Throwable th) {
        this.scheduler.getLogger().errorLog.logWithArg(this.taskName, th);
        super.setException(th);
    }

    public PriorityTask(MeasurementScheduler scheduler, Runnable runnable, boolean priority, String taskName) {
        // A Runnable task completes with a null result.
        super(runnable, null);
        this.sequenceNumber = MeasurementScheduler.taskCounter.getAndIncrement();
        this.scheduler = scheduler;
        this.taskName = taskName;
        this.priority = priority;
        if (this.sequenceNumber == Long.MAX_VALUE) {
            scheduler.getLogger().errorLog.logMessage("Tasks index overflow");
        }
    }
}
