package unnamed;

/**
 * Posted by ListenerHolder when its task completes: hands the task to the holder's listener,
 * unless the listener was dropped in the meantime (checked under the holder's lock).
 */
public final class ListenerNotifier implements Runnable {
    public final ListenerHolder holder;
    public final com.google.android.gms.tasks.Task task;

    public ListenerNotifier(ListenerHolder holder, com.google.android.gms.tasks.Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (holder.lock) {
            if (holder.listener != null) {
                holder.listener.subscribe(task);
            }
        }
    }
}
