/*
 * Subscribes an upstream source for a CombinedChannel observer. The observer receives a
 * StateObserver wrapper before the upstream is subscribed through a PeekObserver, and any
 * throwable raised while subscribing goes to Rx.handleError with a callback on that same wrapper.
 */
package unnamed;

public final class SafeSubscriber4 implements ChannelSource {

    public final ChannelSource upstream;
    public final Function1 handler;

    public SafeSubscriber4(ChannelSource upstream, Function1 function1) {
        this.upstream = upstream;
        this.handler = function1;
    }

    @Override
    public void subscribe(Observer2 observer) {
        CombinedChannel channel = (CombinedChannel) observer;
        StateObserver guarded = new StateObserver(channel);

        channel.onSubscribe(guarded);
        try {
            this.upstream.subscribe(new PeekObserver(guarded, this));
        } catch (Throwable e) {
            Rx.handleError(e, new ErrorCallback(guarded));
        }

    }

}
