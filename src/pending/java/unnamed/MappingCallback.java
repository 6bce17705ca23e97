package unnamed;

/**
 * Maps the success value with the function of the given {@link MapOperator}.
 */
public final class MappingCallback implements ResultListener, ErrorConsumer {
    public final ResultObserver downstream;
    public final MapOperator mapper;
    public final ResultObserver errorSink;

    public MappingCallback(ResultObserver downstream, MapOperator mapper) {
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
        ResultObserver downstream = this.downstream;
        Object mapped;
        try {
            // The mapping function runs inside try, so a throw from it becomes an error signal and
            // downstream.onSuccess is not called.
            mapped = mapper.function.invoke(value);
        } catch (Throwable throwable) {
            // The throwable goes to ErrorHandling.throwUnrecoverable with a route to
            // downstream.onError; the return keeps a failed mapping from also reaching onSuccess.
            ErrorHandling.throwUnrecoverable(throwable, new OnErrorRef(downstream));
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
