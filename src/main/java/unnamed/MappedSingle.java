/*
 * Subscribes an EmitterSubscriber to the Flow. It maps the single success value and delivers it in
 * whatever form the downstream observer understands.
 */
package unnamed;

/**
 * The one value of the source passed through mapper; an error of the source, or an exception of
 * the mapper, reaches the observer as the error.
 */
public final class MappedSingle<T, R> extends SingleSourceBase<R> {
    public final Flow<T> source;
    public final Function1 mapper;

    public MappedSingle(Flow<T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 downstream) {
        source.subscribe(new EmitterSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                R mapped;
                try {
                    mapped = (R) mapper.invoke(value);
                } catch (Throwable e) {
                    // A mapper throw goes through this subscriber's own onError, so it reaches the
                    // downstream only when that is an ErrorSink.
                    onError(e);
                    return;
                }
                // A SuccessListener gets the value once, and a SubscriptionHolder gets it as one
                // onNext followed by onComplete. Any other observer receives nothing.
                if (downstream instanceof SuccessListener) {
                    ((SuccessListener<R>) downstream).onSuccess(mapped);
                } else if (downstream instanceof SubscriptionHolder) {
                    ((SubscriptionHolder<R>) downstream).onNext(mapped);
                    ((SubscriptionHolder<R>) downstream).onComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors from the source and from the mapper both end up here.
                if (downstream instanceof ErrorSink) {
                    ((ErrorSink) downstream).onError(error);
                }
            }
        });
    }
}
