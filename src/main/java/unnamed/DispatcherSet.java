package unnamed;

import java.util.concurrent.Executor;

/**
 * The executors that snapshot listeners are called on; DEFAULT is the main thread.
 */
public final class DispatcherSet {
    public static final Executor DEFAULT = new MainThreadExecutor();

    private DispatcherSet() {
    }
}
