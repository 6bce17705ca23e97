/*
 * Subscribes the observer through a SafeObserver. The sink gets that wrapper through onSubscribe
 * before the upstream is subscribed with a ResumeObserver tied to this source and its handler. A
 * throw during that upstream subscription goes to Rx.handleFailure with an ErrorRelay instead of
 * escaping subscribe.
 */
package unnamed;

public final class SafeSource implements SubscribableSource {

    public final SubscribableSource source;
    public final ArgumentMapper handler;
    public SafeSource(SubscribableSource source, ArgumentMapper handler) {
        super();
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a ChannelSink, otherwise this cast throws ClassCastException.
        ChannelSink sink = (ChannelSink) observer;
        SafeObserver safeObserver = new SafeObserver(sink);
        sink.onSubscribe(safeObserver);
        try {
            this.source.subscribe(new ResumeObserver(safeObserver, this));
        } catch (Throwable error) {
            Rx.handleFailure(error, new ErrorRelay(safeObserver));
        }
    }
}
