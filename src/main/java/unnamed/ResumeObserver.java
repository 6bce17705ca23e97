package unnamed;

/**
 * SafeSource's observer of the upstream: passes on the values that the source's handler accepts
 * (returns true for); an exception of the handler ends the stream with it (SafeObserver then
 * cancels the upstream).
 */
public final class ResumeObserver<T> implements ChannelSink<T> {
    public final SafeObserver downstream;
    public final SafeSource source;
    private boolean done;

    public ResumeObserver(SafeObserver downstream, SafeSource source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void onSubscribe(Startable handle) {
        downstream.onSubscribe(Disposables.of(handle));
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        boolean accepted;
        try {
            accepted = (Boolean) source.handler.invoke(value);
        } catch (Throwable error) {
            onError(error);
            return;
        }
        if (accepted) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!done) {
            done = true;
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }
}
