/*
 * Runnable that holds the owner's monitor and runs its callback with param only when
 * state.pendingTasks is zero; otherwise it does nothing. After a run the callback is removed from
 * owner.pending. Once that collection is empty, the owner's exec is shut down and set to null.
 */
package unnamed;

public class ExecutorTask implements Runnable {
    public final Object param;
    public final TaskExecutor owner;
    public final TaskExecutor.Callback callback;
    public final TaskExecutor.State state;

    public ExecutorTask(TaskExecutor owner, TaskExecutor.State state, TaskExecutor.Callback callback, Object param) {
        this.owner = owner;
        this.state = state;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            if (this.state.pendingTasks == 0) {
                try {
                    this.callback.execute(this.param);
                } finally {
                    this.owner.pending.remove(this.callback);
                    if (this.owner.pending.isEmpty()) {
                        this.owner.exec.shutdown();
                        this.owner.exec = null;
                    }
                }
            }
        }
    }
}
