package unnamed;

/**
 * Other name of Schedulers: get() is the computation pool, where timers tick.
 */
public final class SchedulerSource extends Schedulers {
    private SchedulerSource() {
    }

    public static Clock2 get() {
        return computation();
    }
}
