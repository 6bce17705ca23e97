package unnamed;

/**
 * A scheduler: makes timers that run tasks on its thread(s).
 */
public interface SourceFactory {
    Timer createTimer();

    default Timer create() {
        return createTimer();
    }

    /**
     * Runs tasks after a delay, once or repeatedly; cancel drops the tasks not yet run, dispose
     * also refuses new ones.
     */
    interface TimerTask2 extends unnamed.Disposable {
        void schedule(long delayMillis, Function0<?> task);

        default void scheduleAfter(long delayMillis, Function0<?> task) {
            schedule(delayMillis, task);
        }

        void submitRepeating(long startDelayMillis, long periodMillis, Function0<?> task);

        void cancel();
    }

    /** Other name of TimerTask2. */
    interface Disposable extends TimerTask2 {
    }

    /** Other name of TimerTask2. */
    interface Cancellable extends TimerTask2 {
    }

    /** Other name of TimerTask2; the type the factories return. */
    interface Timer extends Disposable, Cancellable {
    }
}
