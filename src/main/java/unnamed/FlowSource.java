package unnamed;

/**
 * A stream over a source of any kind (a single result, a completion or a stream): a single
 * result is passed on as one value followed by the completion.
 */
public class FlowSource<T> implements Observable<T> {
    @SuppressWarnings("rawtypes")
    public final Publisher source;

    @SuppressWarnings("rawtypes")
    public FlowSource(Publisher source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(SubscriptionHolder<? super T> observer) {
        source.subscribe(new Bridge<T>(observer));
    }

    /**
     * Takes the callbacks of every kind of observer the sources cast to, and passes them on to a
     * stream observer.
     */
    static final class Bridge<T> implements ChannelSink<T>, Observer<T>, EmitterSubscriber<T>, MultiListener<T>,
            ErrorConsumer<T>, SuccessHandler<T>, ChannelHandler, Connection {
        private final SubscriptionHolder<? super T> downstream;

        Bridge(SubscriptionHolder<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Startable handle) {
            downstream.onSubscribe(handle);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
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

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
