/*
 * Runnable that gives a finished task's result to the owner's success listener, reading the
 * listener under the owner's lock and skipping delivery when it is null.
 */
package unnamed;

public final class CallbackDispatcher implements Runnable {
    public final SuccessCompletionListener owner;
    public final com.google.android.gms.tasks.Task task;

    public CallbackDispatcher(SuccessCompletionListener owner, com.google.android.gms.tasks.Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            com.google.android.gms.tasks.OnSuccessListener listener = this.owner.listener;
            if (listener != null) {
                // getResult is called only when a listener exists, and it is still called inside
                // the lock.
                listener.onSuccess(this.task.getResult());
            }
        }
    }
}
