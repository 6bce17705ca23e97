package unnamed;

import com.google.android.gms.tasks.Task;

/** A listener waiting in a task's queue; run is called with the task once it has ended. */
public interface QueuedTask<T> {
    void run(Task<T> task);
}
