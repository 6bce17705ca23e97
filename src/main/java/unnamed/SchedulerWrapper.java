package unnamed;

/**
 * Other name of ObserveOnWrapper: the source's events delivered on the scheduler's thread.
 */
public class SchedulerWrapper<T> extends ObserveOnWrapper<T> {
    public SchedulerWrapper(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        super(source, scheduler);
    }
}
