package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * The link after each queued step of a serial runner: it ends with no value whatever the step
 * gave, so one failed step does not fail the steps queued after it.
 */
public final class BackgroundCheckStep implements Continuation<Object, Void> {
    public final SerialTaskRunner runner;

    public BackgroundCheckStep(SerialTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public Void then(Task<Object> step) {
        return null;
    }
}
