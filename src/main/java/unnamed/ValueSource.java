/*
 * Picks a path at subscribe time by whether source is null. After the value constructor, each
 * subscriber gets the value through a ResultWrapper; otherwise an ObserveOnWrapper relays the
 * source's values on the scheduler.
 */
package unnamed;

/**
 * Either one value (then the completion), or the values of a source delivered on a scheduler.
 */
public class ValueSource<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final SourceFactory scheduler;
    public final T value;

    public ValueSource(T value) {
        this.source = null;
        this.scheduler = null;
        this.value = value;
    }

    public ValueSource(SubscribableSource<? extends T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
        this.value = null;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        // A null value given to the value constructor also takes this branch.
        if (source == null) {
            new ResultWrapper<T>(value).subscribe(observer);
        } else {
            new ObserveOnWrapper<T>(source, scheduler).subscribe(observer);
        }
    }
}
