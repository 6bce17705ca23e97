/* Stand-in for the task that Crashlytics' background worker gives for a job: it ends with the job. */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CallbackResult<T> {
    public final Task<T> task;

    public CallbackResult(Task<T> task) {
        this.task = task;
    }

    /** A result already ended with the value. */
    public static <T> CallbackResult<T> forResult(T result) {
        return new CallbackResult<>(Tasks.forResult(result));
    }

    /** Ends once all the results have ended. */
    public static CallbackResult<Void> whenAll(Collection<CallbackResult<?>> results) {
        List<Task<?>> tasks = new ArrayList<>();
        for (CallbackResult<?> result : results) {
            tasks.add(result.task);
        }
        return new CallbackResult<>(Tasks.whenAll(tasks));
    }

    /** The job's result once it has ended (the task's result). */
    public T getResult() {
        return task.getResult();
    }
}
