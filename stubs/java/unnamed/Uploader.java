package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/*
 * Stand-in for datatransport's event scheduler: it schedules an event (EventInternal) of a
 * transport context (Item) with the context's backend (EventDispatchTask), then stores it and plans
 * the context's upload (SaveAndNotifyTask); only what the project's copies call.
 */
public final class Uploader implements Dispatcher2 {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final Map<String, Backend> transportRegistry;
    public final GuardedExecutor executor;
    public final JobStore repository;
    public final ItemActionListener notifier;

    public Uploader(Map<String, Backend> transportRegistry, Executor executor, ResultProvider guard,
            JobStore repository, ItemActionListener notifier) {
        this.transportRegistry = transportRegistry;
        this.executor = new GuardedExecutor(executor, guard);
        this.repository = repository;
        this.notifier = notifier;
    }

    @Override
    public void invoke(Item item, EventInternal config, ExceptionCallback callback) {
        executor.execute(new EventDispatchTask(this, item, callback, config));
    }

    /** Runs the scheduler's steps on its executor; a store step runs inside the guard. */
    public static final class GuardedExecutor {
        public final Executor executor;
        public final ResultProvider guard;

        public GuardedExecutor(Executor executor, ResultProvider guard) {
            this.executor = executor;
            this.guard = guard;
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }

        public void execute(ResultProvider.Supplier<?> step) {
            executor.execute(() -> guard.provide(step));
        }
    }
}
