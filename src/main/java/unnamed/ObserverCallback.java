/*
 * Passes each value it receives to the wrapped SubscriptionHolder's onNext and returns UnitValue,
 * so BaseViewModel can forward view events into a binding's subject.
 */
package unnamed;

public final class ObserverCallback extends Lambda implements Function1<Object, UnitValue> {
    public final SubscriptionHolder destination;

    public ObserverCallback(SubscriptionHolder observer) {
        super(1);
        this.destination = observer;
    }

    @Override
    public UnitValue invoke(Object obj) {
        this.destination.onNext(obj);
        return UnitValue.INSTANCE;
    }
}
