/*
 * Passes the error carried by a Failed order-details effect to the timer view's handleError.
 */
package unnamed;

public final class ScreenEventHandler extends Lambda implements Function1<OrderDetailsFeature.Effect.Failed, UnitValue> {
    public final TimerView target;

    public ScreenEventHandler(TimerView target) {
        super(1);
        this.target = target;
    }

    public UnitValue invoke(OrderDetailsFeature.Effect.Failed failed) {
        target.handleError(failed.getError());
        return UnitValue.INSTANCE;
    }
}
