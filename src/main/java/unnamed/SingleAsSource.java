package unnamed;

/**
 * A single-result source as a stream: its value followed by the completion, or its error. Its
 * observer is an EmitterSubscriber, the one the app's single operators (ChainedSubscriber,
 * GuardedSubscriber3) take.
 */
public class SingleAsSource<T> implements Observable<T> {
    public final Publisher<? super Observer2> source;

    public SingleAsSource(Publisher<? super Observer2> source) {
        this.source = source;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        source.subscribe(new EmitterSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onNext(value);
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }
        });
    }
}
