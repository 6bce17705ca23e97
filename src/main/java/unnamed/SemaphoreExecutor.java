package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Runs tasks on another executor with at most a fixed number at once: each task takes a permit
 * before it is handed on and gives it back when it ends.
 */
public class SemaphoreExecutor implements Executor {
    public final Semaphore semaphore;
    public final Executor delegate;

    public SemaphoreExecutor(Executor delegate, int permits) {
        this.delegate = delegate;
        this.semaphore = new Semaphore(permits);
    }

    @Override
    public void execute(Runnable command) {
        semaphore.acquireUninterruptibly();
        try {
            delegate.execute(new ReleasingRunnable(this, command));
        } catch (RuntimeException e) {
            semaphore.release();
            throw e;
        }
    }
}
