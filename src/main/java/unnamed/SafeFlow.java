/*
 * Subscribes a subscriber to the upstream through a chain of guard, serializer and forwarding
 * collector. The guard is attached to the subscriber before the upstream subscription starts.
 */
package unnamed;

public final class SafeFlow implements SubscribableSource {

    public final SubscribableSource upstream;
    public final Function1 errorHandler;


    public SafeFlow(SubscribableSource upstream, Function1 errorHandler) {

        this.upstream = upstream;
        this.errorHandler = errorHandler;
    }

    @Override
    public void subscribe(Observer2 sub) {
        ChannelSink s = (ChannelSink) sub;

        GuardedObserver4 prot = new GuardedObserver4(s);
        s.attach(prot);

        try {
            SerializedSubscriber ser = new SerializedSubscriber(prot);
            ForwardingCollector safe = new ForwardingCollector(ser, this);

            prot.setDownstream(safe);
            this.upstream.subscribe(safe);
        } catch (Throwable e) {
            // Anything thrown while wiring is routed to the guard through Rx.handleError instead
            // of escaping subscribe.
            Rx.handleError(e, new ErrorForwarder(prot));
        }
    }


}
