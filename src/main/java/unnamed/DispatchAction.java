/*
 * A callback on a CheckoutView that is chosen by kind. Kind 0 calls showTestOrdersMessage, kind 1
 * calls clearDraft, and both return the unit value.
 */
package unnamed;

public final class DispatchAction extends LambdaBase implements UnaryFunction<UnitValue, UnitValue> {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // kind 0 shows the test orders' message, kind 1 says the control is not available.
    @Override
    public final Object invoke(Object o) {
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind ends in a NullPointerException from throw null.
                throw null;
            }
            ((CheckoutView) this.target).clearDraft();
            return unit;
        }
        ((CheckoutView) this.target).showTestOrdersMessage();
        return unit;
    }
}
