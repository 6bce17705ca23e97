package unnamed;

/**
 * Other name of SourceFactory, the type the scheduler providers hand out.
 */
public interface Clock2 extends SourceFactory {
    /** The scheduler of network requests. */
    static Clock2 scheduler() {
        return Schedulers.io();
    }

    /** Other name of createTimer (TimeoutSource). */
    default Timer timer() {
        return createTimer();
    }
}
