/*
 * One-argument function that ignores its UnitValue input, calls reset on the held TimerActionsView
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class CallbackInvoker extends Lambda implements Function1<UnitValue, UnitValue> {

    // region Constructors
    public CallbackInvoker(TimerActionsView target) {
        super(1);
        this.target = target;
    }
    // endregion


    public final TimerActionsView target;

    @Override
    public Object invoke(Object o) {
        UnitValue it = (UnitValue) o;
        this.target.reset();
        return UnitValue.INSTANCE;
    }
}
