/*
 * Defers TaskOwner.execute with a fixed owner and input until call() runs; any exception it throws
 * passes out of call().
 */
package unnamed;

import java.util.concurrent.Callable;

public class TaskCallable implements Callable {

    public final TaskOwner owner;
    public final ExceptionInfo input;

    public TaskCallable(TaskOwner owner, ExceptionInfo input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public Object call() throws Exception {
        return TaskOwner.execute(this.owner, this.input);
    }
}
