/*
 * Stand-in for Play services' success continuation as FCM's Rpc copies use it: turns a task's
 * result into the next task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Task apply(Object result);
}
