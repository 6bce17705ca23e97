package unnamed;

/**
 * Makes the source for each subscriber when it subscribes; an exception of the factory is given
 * to the subscriber as an error. The name that the code gives a defer beside
 * SubscribeWrapper.
 */
public class DeferredSource<T> implements Observable<T> {
    public final Function0 factory;

    public DeferredSource(Function0 factory) {
        this.factory = factory;
    }

    /** The app's defer, SubscribeWrapper, does the work. */
    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        new SubscribeWrapper(factory::invoke).subscribe(Observables.sink(observer));
    }
}
