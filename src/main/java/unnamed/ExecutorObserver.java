/*
 * Moves result delivery onto the given executor by wrapping each result and failure pair in a
 * DeferredDispatch.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorObserver<T> implements ResultCallback3<T> {
    public final Executor executor;
    public final ResultCallback3<T> delegate;
    /**
     * Volatile, so a write from one thread is seen by code that reads it on executor threads.
     */
    public volatile boolean cancelled = false;

    public ExecutorObserver(Executor executor, ResultCallback3<T> delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onResult(T result, TaskFailure failure) {
        executor.execute(new DeferredDispatch(this, result, failure));
    }
}
