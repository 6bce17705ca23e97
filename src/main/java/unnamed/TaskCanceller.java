/*
 * Cancels one scheduled task of a PendingRequests owner when subscribe is called. It first removes
 * the key from the owner's tasks while holding the lock on that collection, then cancels the
 * future outside the lock without interrupting it if it is already running.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class TaskCanceller implements ResultSource2 {
    public final ScheduledFuture future;
    public final String key;
    public final PendingRequests owner;

    public TaskCanceller(PendingRequests owner, String key, ScheduledFuture future) {
        this.owner = owner;
        this.key = key;
        this.future = future;
    }

    @Override
    public final void subscribe(com.google.android.gms.tasks.Task task) {
        PendingRequests taskOwner = this.owner;
        String str = this.key;
        ScheduledFuture scheduledFuture = this.future;
        synchronized (taskOwner.tasks) {
            taskOwner.tasks.remove(str);
        }
        scheduledFuture.cancel(false);
    }
}
