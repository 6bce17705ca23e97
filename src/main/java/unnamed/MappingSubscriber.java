package unnamed;

/**
 * MappingPublisher's and MappedFlow's observer: each upstream value goes through the operator's mapper and the
 * result downstream. A throwing mapper disposes the upstream and ends the stream with its error.
 */
public final class MappingSubscriber<T, R> extends AbstractSubscriber<T> implements ChannelSink<T>, ErrorSink {
    public final Subscriber<R> downstream;
    public final Function1<T, R> mapper;

    @SuppressWarnings("unchecked")
    public MappingSubscriber(Subscriber<? super R> downstream, MappingPublisher operator) {
        this.downstream = (Subscriber<R>) downstream;
        this.mapper = operator.mapper;
    }

    /** The mapper given alone (MappedFlow, SafeSubscribe). */
    @SuppressWarnings("unchecked")
    public MappingSubscriber(Subscriber<? super R> downstream, Function1 mapper) {
        this.downstream = (Subscriber<R>) downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(Disposable handle) {
        Disposable old = exchangeHandle(handle);
        if (old != null) {
            old.dispose();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(T value) {
        if (cancelled) {
            return;
        }
        R result;
        try {
            result = (R) mapper.invoke(value);
        } catch (Throwable error) {
            dispose();
            downstream.onError(error);
            return;
        }
        downstream.onNext(result);
    }

    @Override
    public void onError(Throwable error) {
        if (!cancelled) {
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            downstream.onComplete();
        }
    }
}
