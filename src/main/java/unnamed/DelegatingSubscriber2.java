/*
 * On subscription, wraps the downstream channel and gives the wrapper a composite disposable. It
 * adds a timer made by the factory to that composite, then subscribes the delegate source through
 * a ForwardingCallback. Any Throwable during this setup goes to Rx.handleError with an
 * ErrorForwarder over the wrapper.
 */
package unnamed;

public final class DelegatingSubscriber2 implements Source {
    public final Source delegate;
    public final SourceFactory stateProvider;
    public final long delayMillis;
    public final boolean enabled;

    public DelegatingSubscriber2(
            Source delegate,
            SourceFactory stateProvider,
            long delayMillis,
            boolean enabled) {
        this.delegate = delegate;
        this.stateProvider = stateProvider;
        this.delayMillis = delayMillis;
        this.enabled = enabled;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final CombinedChannel channel = (CombinedChannel) observer;
        final ObserverWrapper wrapper = new ObserverWrapper(channel);
        // The wrapper is attached to the channel before onSubscribe, so it is in place before any
        // signal is delivered.
        channel.attach(wrapper);
        try {
            CompositeDisposable disposable = new CompositeDisposable();
            wrapper.onSubscribe(disposable);
            SourceFactory.Timer timer;
            timer = stateProvider.create();
            disposable.addChild(timer);
            ForwardingCallback callback = new ForwardingCallback(
                    disposable, timer, wrapper, this);
            delegate.subscribe(callback);
        } catch (Throwable e) {
            Rx.handleError(e, new ErrorForwarder(wrapper));
        }
    }
}
