// Stand-in for Firestore's Executors as CursorConsumer names them: DIRECT runs a task on the calling
// thread.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
