/*
 * Stand-in for Play services' task continuation as FCM's Rpc copy (MessengerResultHandler)
 * implements it: given the ended task, gives the next result or task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface RpcContinuation {
    Object onComplete(Task task);
}
