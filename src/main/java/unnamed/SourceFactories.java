package unnamed;

/**
 * Other name of Schedulers, with the further names some callers use.
 */
public class SourceFactories extends Schedulers {
    protected SourceFactories() {
    }

    /** The main thread, where the results go to the views. */
    public static Clock2 create() {
        return main();
    }

    public static Clock2 foreground() {
        return main();
    }

    /**
     * The scheduler OrderFlowStore takes the map's results on before its store, which reduces only
     * on the main thread: the main thread.
     */
    public static Clock2 defaultScheduler() {
        return main();
    }

    /**
     * The thread TrainingOffersViewModel takes its events on before its store, which reduces only on the
     * main thread: the main thread.
     */
    public static Clock2 scheduler() {
        return main();
    }

    public static Clock2 mainThread() {
        return main();
    }
}
