/*
 * Function reference bound to a RideEvents receiver; invoking it calls that receiver's onComplete
 * and returns the unit value, so it can be scheduled as a Function0.
 */
package unnamed;

public final class CompleteAction extends FunctionReference implements Function0<UnitValue> {
    @Override
    public Object invoke() {
        ((RideEvents) this.receiver).onComplete();
        return UnitValue.INSTANCE;
    }

    public CompleteAction(RideEvents continuation) {
        super(0, continuation, RideEvents.class, "onComplete", "onComplete()V", 0);
    }
}
