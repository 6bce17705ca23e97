/*
 * Aggregates the outcomes of a fixed number of tasks into one TaskCompletionSource. Each success,
 * failure or cancellation callback increments its counter under lock and then calls checkComplete,
 * so the callback that brings the total to totalCount settles the source. A failure wins over a
 * cancellation, and a cancellation wins over success.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class TaskCompletionCounter implements GenericTask {
    public final int totalCount;
    public final TaskCompletionSource<Void> taskSource;
    public final Object lock = new Object();
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public boolean cancelled;
    public Exception exception;

    public TaskCompletionCounter(int i, TaskCompletionSource<Void> taskCompletionSource) {
        this.totalCount = i;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the latest exception is kept, and it becomes the cause.
            this.exception = exc;
            checkComplete();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkComplete();
        }
    }

    /**
     * Reads and writes the counters without locking, so callers must hold lock, as each callback
     * here does.
     */
    public final void checkComplete() {
        // Needs exact equality. With totalCount 0 the first callback makes the sum 1 and it never
        // settles, and callbacks past the total do not settle again.
        if (this.successCount + this.failureCount + this.cancelCount == this.totalCount) {
            if (this.exception != null) {
                TaskCompletionSource<Void> taskCompletionSource = this.taskSource;
                int i = this.failureCount;
                int i2 = this.totalCount;
                // Example: 2 failures out of 5 give "2 out of 5 underlying tasks failed". The 54
                // is only the builder's starting capacity.
                StringBuilder sb = new StringBuilder(54);
                sb.append(i);
                sb.append(" out of ");
                sb.append(i2);
                sb.append(" underlying tasks failed");
                taskCompletionSource.setException(new ExecutionException(sb.toString(), this.exception));
            } else if (this.cancelled) {
                this.taskSource.setCanceled();
            } else {
                this.taskSource.setResult(null);
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        synchronized (this.lock) {
            this.successCount++;
            checkComplete();
        }
    }
}
