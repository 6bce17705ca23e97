/*
 * On subscription, wraps the downstream channel in a StateObserver and attaches a composite
 * disposable to it. It adds a timer made by the factory to that composite, then subscribes the
 * delegate source with a StateSubscriberCallback over all three. Any Throwable during this setup
 * goes to Rx.handleError through an ErrorCallback.
 */
package unnamed;

public final class ProxySubscriber implements Source, ChannelSource {
    public final Source delegate;
    public final SourceFactory stateProvider;

    public ProxySubscriber(Source delegate, SourceFactory stateProvider) {
        this.delegate = delegate;
        this.stateProvider = stateProvider;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final CombinedChannel channel = (CombinedChannel) observer;
        final StateObserver stateObserver = new StateObserver(channel);
        // The observer is attached to the channel before anything else, so the error path below
        // can report to it even if setup fails.
        channel.attach(stateObserver);
        try {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            stateObserver.attach(compositeDisposable);
            SourceFactory.Timer timer = stateProvider.create();
            compositeDisposable.addChild(timer);
            final StateSubscriberCallback stateSubscriberCallback = new StateSubscriberCallback(compositeDisposable, timer, stateObserver);
            delegate.subscribe(stateSubscriberCallback);
        } catch (Throwable t) {
            Rx.handleError(t, new ErrorCallback(stateObserver));
        }
    }
}
