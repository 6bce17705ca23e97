package unnamed;

/**
 * Maps the success value with the function of the given {@link ChainedSubscriber}.
 */
public final class MappingCallback implements ErrorConsumer {
    public final MultiListener downstream;
    public final ChainedSubscriber mapper;
    public final MultiListener errorSink;

    public MappingCallback(MultiListener downstream, ChainedSubscriber mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.errorSink = downstream;
    }

    @Override
    public void onSubscribe(Startable handle) {
        downstream.onSubscribe(handle);
    }

    @Override
    public void onSuccess(Object value) {
        MultiListener downstream = this.downstream;
        Object mapped;
        try {
            // The mapping function runs inside try, so a throw from it becomes an error signal and
            // downstream.onSuccess is not called.
            mapped = mapper.mapper.invoke(value);
        } catch (Throwable throwable) {
            // The throwable goes to Rx.handleError with a route to downstream.onError; the return
            // keeps a failed mapping from also reaching onSuccess.
            Rx.handleError(throwable, new ErrorForwarder(downstream));
            return;
        }

        downstream.onSuccess(mapped);
    }

    @Override
    public void onError(Throwable throwable) {
        // errorSink is the same observer as downstream, as the constructor sets both.
        errorSink.onError(throwable);
    }
}
