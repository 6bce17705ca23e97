/*
 * Subscribing attaches an adapter to the source. The source's handle goes straight downstream, so
 * disposing downstream reaches the source.
 */
package unnamed;

/**
 * A single result mapped by a function (e.g. an HTTP reply read by its handler); what the function
 * throws goes downstream as the error.
 */
public final class ResponseMapping<T, R> implements SingleValue<R> {
    public final Flow<T> source;
    public final Function1<? super T, ? extends R> mapper;

    public ResponseMapping(Flow<T> source, Function1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 downstream) {
        source.subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                R mapped;
                // Only the mapper call is guarded. An exception thrown inside downstream's
                // onSuccess is not turned into onError, so downstream never gets two terminal
                // calls from here.
                try {
                    mapped = (R) mapper.invoke(value);
                } catch (Throwable error) {
                    ((ErrorSink) downstream).onError(error);
                    return;
                }
                ((SuccessListener<R>) downstream).onSuccess(mapped);
            }

            // Errors from the source pass through unchanged, and the mapper never runs.
            @Override
            public void onError(Throwable error) {
                ((ErrorSink) downstream).onError(error);
            }
        });
    }
}
