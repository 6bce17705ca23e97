/*
 * Shared function object that calls shutdown on the executor it is given and returns Unit.
 */
package unnamed;
import kotlin.Unit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorShutdown extends FunctionReference implements Function1<ExecutorService, Unit> {
    public static final ExecutorShutdown INSTANCE = new ExecutorShutdown();

    /**
     * The argument is cast to ScheduledExecutorService, so an executor of any other type makes
     * invoke throw ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        ((ScheduledExecutorService) o).shutdown();
        return Unit.INSTANCE;
    }

    public ExecutorShutdown() {
        super(1, ScheduledExecutorService.class, "shutdown", "shutdown()V", 0);
    }
}
