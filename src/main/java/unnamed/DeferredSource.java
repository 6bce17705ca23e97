package unnamed;

/**
 * Makes the source for each subscriber when it subscribes; an exception of the factory is given
 * to the subscriber as an error.
 */
public class DeferredSource<T> implements Observable<T> {
    public final Function0 factory;

    public DeferredSource(Function0 factory) {
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(SubscriptionHolder<? super T> observer) {
        SubscribableSource<T> source;
        try {
            source = (SubscribableSource<T>) factory.invoke();
        } catch (Throwable e) {
            observer.onSubscribe((Startable) Disposables.flag());
            observer.onError(e);
            return;
        }
        source.subscribe(observer);
    }
}
