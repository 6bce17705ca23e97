// Stand-in for Firestore's shared background executor (AsyncQueue.BACKGROUND_EXECUTOR) as
// HostInitTask names it: daemon threads, made as work comes and kept a minute idle.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WorkerPools {
    public static final Executor DEFAULT = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
            TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "firestore-background");
                thread.setDaemon(true);
                return thread;
            });

    private WorkerPools() {
    }
}
