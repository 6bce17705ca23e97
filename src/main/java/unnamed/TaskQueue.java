package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskQueue<T> {
    public Queue<QueuedTask<T>> tasks;
    public boolean isExecuting;
    public final Object lock;

    public TaskQueue() {
        lock = new Object();
    }

    /**
     * Add a task to the queue.
     */
    public final void enqueue(QueuedTask<T> task) {
        synchronized (lock) {
            if (tasks == null) {
                tasks = new ArrayDeque<>();
            }
            tasks.add(task);
        }
    }


    /**
     * Run all tasks in the queue, one after another.
     * Does nothing if the queue was never used or is already being drained;
     * once the queue is empty, it goes back to an idle state.
     */
    public final void drain(com.google.android.gms.tasks.Task<T> task) {
        // Only one caller drains at a time. A caller arriving mid-drain returns at once, and its
        // tasks are run by the active drainer.
        synchronized (lock) {
            if (tasks == null || isExecuting) {
                return;
            }
            isExecuting = true;
        }
        while (true) {
            QueuedTask<T> queued;
            synchronized (lock) {
                // tasks is non-null here: the null case returned above, and the field is never
                // cleared.
                queued = tasks.poll();
                if (queued == null) {
                    isExecuting = false;
                    return;
                }
            }
            // Runs outside the lock, so a task may enqueue more work without blocking; this loop
            // picks that work up.
            queued.run(task);
        }
    }
}
