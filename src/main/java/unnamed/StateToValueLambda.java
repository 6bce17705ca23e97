/*
 * Maps an EventHolder to its event stream by returning getEvents(); callers share the single
 * INSTANCE.
 */
package unnamed;

public final class StateToValueLambda extends Lambda implements Function1<EventHolder, SubscribableSource<? extends UnitValue>> {
    public static final StateToValueLambda INSTANCE = new StateToValueLambda();

    public StateToValueLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return ((EventHolder) o).getEvents();
    }
}
