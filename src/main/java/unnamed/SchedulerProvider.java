package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Other name of Schedulers: the main thread and the background pools. A pool of single-thread
 * executors (SchedulerPool) is one too: it hands one out and takes it back.
 */
public interface SchedulerProvider {
    ScheduledExecutorService acquire();

    void release(ScheduledExecutorService scheduler);

    static SourceFactory main() {
        return Schedulers.main();
    }

    static SourceFactory mainThread() {
        return Schedulers.mainThread();
    }

    static SourceFactory uiThread() {
        return Schedulers.mainThread();
    }

    static SourceFactory mainSourceFactory() {
        return Schedulers.mainThread();
    }

    static SourceFactory io() {
        return Schedulers.io();
    }

    static SourceFactory background() {
        return Schedulers.background();
    }

    static SourceFactory defaultScheduler() {
        return Schedulers.defaultScheduler();
    }
}
