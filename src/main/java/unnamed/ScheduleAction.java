/*
 * A zero-argument function that, when invoked, subscribes a ForwardingSubscriber built around this
 * action to the holder's upstream and returns the unit value.
 */
package unnamed;

public final class ScheduleAction extends Lambda implements Function0<UnitValue> {
    public final CompositeDisposable store;
    public final CompositeObserver2 config;
    public final DelayedSubscriber holder;

    @Override
    public Object invoke() {
        Rx.subscribe(holder.upstream, new ForwardingSubscriber(this));
        return UnitValue.INSTANCE;
    }

    public ScheduleAction(CompositeDisposable store, CompositeObserver2 config, DelayedSubscriber holder) {
        // super(0) records an arity of zero.
        super(0);
        this.store = store;
        this.config = config;
        this.holder = holder;
    }
}
