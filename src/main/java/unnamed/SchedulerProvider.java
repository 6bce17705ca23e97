package unnamed;

/**
 * Other name of Schedulers: the main thread and the background pools.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static SourceFactory main() {
        return Schedulers.main();
    }

    public static SourceFactory mainThread() {
        return Schedulers.mainThread();
    }

    public static SourceFactory uiThread() {
        return Schedulers.mainThread();
    }

    public static SourceFactory mainSourceFactory() {
        return Schedulers.mainThread();
    }

    public static SourceFactory io() {
        return Schedulers.io();
    }

    public static SourceFactory background() {
        return Schedulers.background();
    }

    public static SourceFactory defaultScheduler() {
        return Schedulers.defaultScheduler();
    }
}
