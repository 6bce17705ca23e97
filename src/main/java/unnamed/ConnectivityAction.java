/*
 * One-argument callback that stores the Startable it receives in the owner's target.current
 * reference, replacing any handle held there, and returns the unit value.
 */
package unnamed;

public final class ConnectivityAction extends Lambda implements Function1<Startable, UnitValue> {
    public final ConditionalSubscriber owner;

    @Override
    public Object invoke(Object value) {
        Startable subscription = (Startable) value;
        owner.target.current.set(subscription);
        return UnitValue.INSTANCE;
    }

    public ConnectivityAction(ConditionalSubscriber owner) {
        super(1);
        this.owner = owner;
    }
}
