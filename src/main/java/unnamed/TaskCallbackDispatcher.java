/*
 * Listens for a Task to complete. Only when the task did not succeed and a failure callback exists
 * does it hand a CompletionRunnable for the task to the executor. The null check runs under lock,
 * and the execute call runs after the lock is released.
 */
package unnamed;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCallbackDispatcher<ResultT> implements OnCompleteListener<ResultT> {

    public final Executor executor;
    public final OnFailureListener callback;
    public final Object lock = new Object();

    public TaskCallbackDispatcher(Executor executor, OnFailureListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (callback == null) {
                    return;
                }
            }
            executor.execute(new CompletionRunnable(this, task));
        }
    }
}
