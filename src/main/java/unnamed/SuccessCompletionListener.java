package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Hands a task's result to listener on executor once the task has succeeded (CallbackDispatcher
 * makes the call, and delivers nothing once listener is null).
 */
public final class SuccessCompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    public OnSuccessListener listener;

    public SuccessCompletionListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(Task task) {
        if (task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new CallbackDispatcher(this, task));
        }
    }
}
