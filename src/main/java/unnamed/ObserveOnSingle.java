package unnamed;

/**
 * Delivers the one result (value or error) of the source on the scheduler's thread. Disposing
 * before delivery drops the result. The name that the code gives it beside
 * GuardedSubscriber3.
 */
public final class ObserveOnSingle<T> implements Flow<T> {
    public final Flow<T> source;
    public final SourceFactory scheduler;

    public ObserveOnSingle(Flow<T> source, SourceFactory scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    /**
     * The app's observeOn of one result, GuardedSubscriber3, does the work; it takes an
     * EmitterSubscriber, so another observer gets the result through one.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 downstream) {
        Observer2 emitter = downstream instanceof EmitterSubscriber ? downstream : new EmitterSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                if (downstream instanceof SuccessListener) {
                    ((SuccessListener<T>) downstream).onSuccess(value);
                } else if (downstream instanceof SubscriptionHolder) {
                    ((SubscriptionHolder<T>) downstream).onNext(value);
                    ((SubscriptionHolder<T>) downstream).onComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (downstream instanceof ErrorSink) {
                    ((ErrorSink) downstream).onError(error);
                }
            }
        };
        new GuardedSubscriber3(source, scheduler).subscribe(emitter);
    }
}
