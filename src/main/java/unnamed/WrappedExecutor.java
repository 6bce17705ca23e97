package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs tasks on another executor and logs what a task throws instead of letting it end the
 * executor's thread.
 */
public final class WrappedExecutor implements Executor {
    public final Executor delegate;

    public WrappedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("Executor", "Background execution failure.", e);
            }
        });
    }
}
