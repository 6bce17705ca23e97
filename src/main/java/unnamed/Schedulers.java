/*
 * Exposes three Clock2 values, and each one builds a new timer every time it is asked. Main-thread
 * timers post to the main Looper through a Handler. IO and computation timers share one scheduled
 * thread pool per kind, created once when the class loads. Each timer tracks only its own tasks,
 * so cancel() leaves other timers alone. dispose() also cancels and turns later schedule calls
 * into no-ops.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's schedulers: the main thread (through its Looper), and thread pools for I/O and for
 * computation. Other scheduler providers extend this class.
 */
public class Schedulers {
    protected Schedulers() {
    }

    /**
     * A constructor reference, so every request gets a separate MainTimer, all posting to the same
     * main Looper.
     */
    private static final Clock2 MAIN = MainTimer::new;
    public static final Clock2 IO = pool("io", 4);
    /**
     * Uses at least two threads: one core gives 2, eight cores give 8.
     */
    public static final Clock2 COMPUTATION = pool("computation", Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static Clock2 main() {
        return MAIN;
    }

    public static Clock2 mainThread() {
        return MAIN;
    }

    public static Clock2 mainScheduler() {
        return MAIN;
    }

    public static Clock2 io() {
        return IO;
    }

    public static Clock2 ioScheduler() {
        return IO;
    }

    public static Clock2 computation() {
        return COMPUTATION;
    }

    public static Clock2 background() {
        return COMPUTATION;
    }

    public static Clock2 defaultScheduler() {
        return COMPUTATION;
    }

    private static Clock2 pool(final String name, int threads) {
        // Numbers this pool's threads from 1, giving names such as io-1 and io-2.
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        };
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(threads, factory);
        // Every timer from this Clock2 shares the one executor but keeps its own list of futures.
        return () -> new PoolTimer(executor);
    }

    /**
     * Runs its tasks on the main Looper, in the order of their due times.
     */
    static final class MainTimer implements SourceFactory.Timer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Tags every message this timer posts, so cancel() removes only this timer's tasks and
         * nothing else queued on the main Looper.
         */
        private final Object token = new Object();
        private volatile boolean disposed;

        @Override
        public void schedule(long delayMillis, final Function0<?> task) {
            if (disposed) {
                return;
            }
            // The due time is on the uptime clock that postAtTime expects, and a negative delay is
            // clamped, so -50 runs as soon as the Looper reaches it.
            handler.postAtTime(task::invoke, token, SystemClock.uptimeMillis() + Math.max(0L, delayMillis));
        }

        @Override
        public void submitRepeating(long startDelayMillis, final long periodMillis, final Function0<?> task) {
            if (disposed) {
                return;
            }
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    task.invoke();
                    if (!disposed) {
                        // The next run is measured from when this one finished, so a 200 ms task
                        // with a 1000 ms period starts about every 1200 ms.
                        handler.postAtTime(this, token, SystemClock.uptimeMillis() + periodMillis);
                    }
                }
            }, token, SystemClock.uptimeMillis() + Math.max(0L, startDelayMillis));
        }

        @Override
        public void cancel() {
            handler.removeCallbacksAndMessages(token);
        }

        @Override
        public void dispose() {
            // Set before the purge, so pending repeats and later schedule calls stop posting.
            disposed = true;
            cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Runs its tasks on a shared thread pool.
     */
    static final class PoolTimer implements SourceFactory.Timer {
        private final ScheduledExecutorService executor;
        /**
         * Guarded by this timer's lock, and finished one-shot futures stay here until cancel()
         * clears the list.
         */
        private final List<Future<?>> futures = new ArrayList<>();
        private volatile boolean disposed;

        PoolTimer(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void schedule(long delayMillis, Function0<?> task) {
            if (!disposed) {
                futures.add(executor.schedule(task::invoke, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS));
            }
        }

        @Override
        public synchronized void submitRepeating(long startDelayMillis, long periodMillis, Function0<?> task) {
            if (!disposed) {
                // Fixed rate: starts are periodMillis apart regardless of how long the task takes.
                // A run that overruns delays the next instead of overlapping it. periodMillis must
                // be positive, or the executor throws IllegalArgumentException.
                futures.add(executor.scheduleAtFixedRate(task::invoke, Math.max(0L, startDelayMillis), periodMillis, TimeUnit.MILLISECONDS));
            }
        }

        @Override
        public synchronized void cancel() {
            for (Future<?> f : futures) {
                // false lets a run already in progress finish, and only future runs are dropped.
                f.cancel(false);
            }
            futures.clear();
        }

        @Override
        public void dispose() {
            disposed = true;
            cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
