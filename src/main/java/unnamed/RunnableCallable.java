/*
 * Adapts a Runnable to a Callable that runs it and returns null. Any unchecked exception from run
 * propagates out of call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object call() {
        this.runnable.run();
        return null;
    }
}
