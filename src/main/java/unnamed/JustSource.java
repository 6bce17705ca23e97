package unnamed;

/**
 * Other name of ResultWrapper: a stream of one value.
 */
public class JustSource<T> implements Observable<T> {
    public final T value;

    public JustSource(T value) {
        this.value = value;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        new ResultWrapper<T>(value).subscribe(observer);
    }
}
