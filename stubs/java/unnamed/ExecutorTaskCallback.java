// Stand-in for Play Core's success listener entry: a successful task's result goes to the listener
// on the given executor.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorTaskCallback<T> implements OnCompleteListener<T> {
    public final Executor executor;
    public final OnSuccessListener<? super T> listener;

    public ExecutorTaskCallback(Executor executor, OnSuccessListener<? super T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<T> task) {
        if (task.isSuccessful()) {
            executor.execute(() -> listener.onSuccess(task.getResult()));
        }
    }
}
