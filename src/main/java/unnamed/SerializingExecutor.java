package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the tasks put in queue one at a time, in order, on the executor it wraps. Callers add a
 * task to queue and then call execute, which starts a run over the queue unless one is going.
 */
public final class SerializingExecutor implements Executor, Runnable {
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Executor executor;
    private final AtomicBoolean running = new AtomicBoolean();

    public SerializingExecutor(Executor executor) {
        Preconditions.checkNotNull(executor, "'executor' must not be null.");
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        if (running.compareAndSet(false, true)) {
            try {
                executor.execute(this);
            } catch (RuntimeException e) {
                queue.remove(task);
                running.set(false);
                throw e;
            }
        }
    }

    @Override
    public void run() {
        try {
            Runnable task;
            while ((task = queue.poll()) != null) {
                task.run();
            }
        } finally {
            running.set(false);
            // A task added while the run was ending starts the next run.
            if (!queue.isEmpty()) {
                execute(null);
            }
        }
    }
}
