/*
 * Observable that wraps an incoming ChannelSink in a SafeObserver3, gives the wrapper a
 * CompositeDisposable holding a DisposableFlag for this subscriber, then subscribes the source
 * with a RefCountObserver bound to that disposable. The source is subscribed a second time, with a
 * ConnectivityAction, only under the clock check. Any throwable during this setup is passed to
 * AsyncUtils.handleSubscribeError through an ErrorForwarder on the wrapper.
 */
package unnamed;

public final class ConditionalSubscriber implements Observable {
    public final AtomicCounter condition;
    public final int expectedValue;
    public final ValueObservable source;
    public final AtomicBox target;

    public ConditionalSubscriber(ValueObservable valueObservable, AtomicCounter clockSource, AtomicBox eventTarget, int i) {
        this.source = valueObservable;
        this.condition = clockSource;
        this.target = eventTarget;
        this.expectedValue = i;
    }

    @Override
    public void subscribe(Observer2 observer2) {
        // The cast sits outside the try, so an observer that is not a ChannelSink throws to the
        // caller instead of reaching handleSubscribeError.
        ChannelSink channelSink = (ChannelSink) observer2;
        SafeObserver3 safeObserver3 = new SafeObserver3(channelSink);
        channelSink.receive(safeObserver3);
        try {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            safeObserver3.receive(compositeDisposable);
            // The flag is added after the disposable reaches the wrapper but before either source
            // subscription.
            compositeDisposable.addChild(new DisposableFlag(this));
            this.source.subscribe(new RefCountObserver(compositeDisposable, safeObserver3));
            // Connects the source only when getClockTime(1) equals expectedValue exactly.
            if (this.condition.getClockTime(1) == this.expectedValue) {
                this.source.subscribe(new ConnectivityAction(this));
            }
        } catch (Throwable th) {
            AsyncUtils.handleSubscribeError(th, new ErrorForwarder(safeObserver3));
        }
    }
}
