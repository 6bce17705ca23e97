// Stand-in for Firestore's BackgroundQueue as CursorConsumer posts its decode tasks to it: tasks run
// on a background pool, and drain() waits until all that were posted have run.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BackgroundQueue implements Executor {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final List<Future<?>> posted = new ArrayList<>();

    @Override
    public synchronized void execute(Runnable task) {
        posted.add(executor.submit(task));
    }

    public void drain() throws InterruptedException, ExecutionException {
        List<Future<?>> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(posted);
            posted.clear();
        }
        for (Future<?> task : tasks) {
            task.get();
        }
    }
}
