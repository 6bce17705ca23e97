/*
 * Runs callables one after another on an executor by chaining each new Task onto the previous one
 * under a lock. Each job is followed by a check step, and lastTask points at that step, so the
 * next job waits for both.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SerialTaskRunner {
    /**
     * Starts as an already completed task, so the first job does not wait.
     */
    public Task<Void> lastTask = Tasks.forResult(null);

    public final Executor executor;

    public final Object lock = new Object();

    public ThreadLocal<Boolean> isBackgroundThread = new ThreadLocal<>();

    public SerialTaskRunner(Executor executor) {
        this.executor = executor;
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The flag is set only on the thread that runs this first runnable.
                isBackgroundThread.set(true);
            }
        });
    }

    public void checkBackgroundThread() {
        if (!Boolean.TRUE.equals(isBackgroundThread.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    public <T> Task<T> enqueue(Callable<T> callback) {
        // The lock makes reading and replacing lastTask one atomic step, so two concurrent calls
        // cannot chain onto the same predecessor.
        synchronized (lock) {
            // continueWith runs whether the previous task succeeded or failed, so one failing job
            // does not stall the queue.
            Task toReturn = lastTask.continueWith(executor, new BackgroundCallStep(this, callback));
            lastTask = toReturn.continueWith(executor, new BackgroundCheckStep(this));
            // Callers get the job's own task, not the check step, so they see the job's result.
            return toReturn;
        }
    }

    public <T> Task<T> enqueueAsync(Callable<Task<T>> task) {
        synchronized (lock) {

            // continueWithTask waits for the Task the step returns, so the queue also waits for
            // that asynchronous work.
            Task toReturn = lastTask.continueWithTask(executor, new BackgroundCallStep(this, task));
            lastTask = toReturn.continueWith(executor, new BackgroundCheckStep(this));
            return toReturn;
        }
    }
}
