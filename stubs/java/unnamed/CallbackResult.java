/* Stand-in for the task that Crashlytics' background worker gives for a job: it ends with the job. */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class CallbackResult<T> {
    public final Task<T> task;

    public CallbackResult(Task<T> task) {
        this.task = task;
    }

    /** The job's result once it has ended (the task's result). */
    public T getResult() {
        return task.getResult();
    }
}
