package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * The step of a serial runner that runs one queued callable once the task before it has ended,
 * whatever that task's outcome; its result (a value, or a task to wait for) becomes the step's.
 */
@SuppressWarnings("rawtypes")
public final class BackgroundCallStep implements Continuation {
    public final SerialTaskRunner runner;
    public final Callable<?> callable;

    public BackgroundCallStep(SerialTaskRunner runner, Callable<?> callable) {
        this.runner = runner;
        this.callable = callable;
    }

    @Override
    public Object then(Task previous) throws Exception {
        return callable.call();
    }
}
