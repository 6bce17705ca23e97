/*
 * Observable that subscribes an observer to a source through a flat-map observer applying the
 * transform, wrapped in safe and serialized layers.
 */
package unnamed;

public final class TransformingSubscriber implements Observable {

    public final SubscribableSource source;
    public final Function1 transform;

    public TransformingSubscriber(SubscribableSource source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a ChannelSink, or the cast throws. It receives its subscription
        // before the source is subscribed, and any setup failure goes to Rx.reportError along with
        // the safe observer.
        ChannelSink sink = (ChannelSink) observer;
        SafeDelegatingObserver safeObserver = new SafeDelegatingObserver(sink);
        sink.onSubscribe(safeObserver);

        try {
            FlatMapObserver flatObserver = new FlatMapObserver<>(new SerializedSubscriber(safeObserver), transform);
            safeObserver.onSubscribe(flatObserver);
            source.subscribe(flatObserver);
        } catch (Throwable error) {
            Rx.reportError(error, new ErrorHandlerFunction3(safeObserver));
        }
    }
}
