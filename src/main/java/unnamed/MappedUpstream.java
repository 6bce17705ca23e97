package unnamed;

/**
 * MappedSource's observer of its source: each value goes through the source's function to the
 * downstream; a throw of the function ends the stream with that error instead.
 */
public final class MappedUpstream implements ChannelSink {
    public final SafeObserver downstream;
    public final MappedSource owner;

    public MappedUpstream(SafeObserver downstream, MappedSource owner) {
        this.downstream = downstream;
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Startable handle) {
        downstream.onSubscribe(handle);
    }

    @Override
    public void onNext(Object value) {
        Object mapped;
        try {
            mapped = owner.f.invoke(value);
        } catch (Throwable error) {
            Rx.handleError(error, new ErrorForwarder(downstream));
            return;
        }
        downstream.onNext(mapped);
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
