/*
 * Delivers the source's events on the scheduler's thread and adds no behaviour to
 * ObserveOnWrapper.
 */
package unnamed;

/**
 * Other name of ObserveOnWrapper.
 */
public class ScheduledSource<T> extends ObserveOnWrapper<T> {
    public ScheduledSource(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        super(source, scheduler);
    }
}
