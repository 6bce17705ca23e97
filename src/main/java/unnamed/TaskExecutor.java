package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Runs callbacks on its executor; the executor is shut down and dropped once no callback is
 * pending.
 */
public class TaskExecutor {
    public final Set<Callback> pending = new HashSet<>();
    public ExecutorService exec;

    /** Counts the tasks that must finish before a callback may run. */
    public static class State {
        public int pendingTasks;
    }

    public interface Callback {
        void execute(Object param);
    }
}
