package unnamed;

/**
 * SafeFlow's observer of its upstream: values and completion go on to the serialized downstream;
 * the first error is handed to the operator's errorHandler, whose source then takes the
 * upstream's place (a second error, or a throw of the handler, ends the stream with it).
 */
public final class ForwardingCollector extends AbstractSubscriber implements ChannelSink {
    public final SerializedSubscriber downstream;
    public final SafeFlow parent;
    public boolean resumed;

    public ForwardingCollector(SerializedSubscriber downstream, SafeFlow parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        Startable old = exchangeHandle(handle);
        if (old != null) {
            old.start();
        }
    }

    @Override
    public void onResult(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        if (resumed) {
            downstream.onError(error);
            return;
        }
        resumed = true;
        Publisher next;
        try {
            next = (Publisher) parent.errorHandler.invoke(error);
        } catch (Throwable thrown) {
            downstream.onError(thrown);
            return;
        }
        next.subscribe(this);
    }
}
