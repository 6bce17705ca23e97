package unnamed;

/**
 * A stream made by a function: each subscriber gets an emitter, which the function feeds. The
 * emitter passes nothing on after it was disposed or has ended; an exception of the function ends
 * the stream with that error.
 */
public final class SourceAdapter implements Observable {
    public final Function1 onSubscribe;

    public SourceAdapter(Function1 onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void subscribe(Observer2 observer) {
        ChannelSink sink = Observables.sink((SubscriptionHolder) observer);
        SafeDelegatingObserver emitter = new SafeDelegatingObserver(sink);
        sink.onSubscribe(emitter);
        try {
            onSubscribe.invoke(emitter);
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }
}
