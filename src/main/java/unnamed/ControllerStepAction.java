/*
 * Single-argument action whose step picks one OrderView call: 0 shows the empty state, 1 shows an
 * error, 2 closes the view. The argument is ignored and UnitValue is returned.
 */
package unnamed;

public final class ControllerStepAction extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final int step;
    public final Object target;

    public ControllerStepAction(int i, Object obj) {
        super(1);
        this.step = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.step;
        if (i != 0) {
            if (i == 1) {
                ((OrderView) this.target).showError();
                return unitValue;
            } else if (i != 2) {
                throw null;
            }
            ((OrderView) this.target).close();
            return unitValue;
        }
        ((OrderView) this.target).showEmpty();
        return unitValue;
    }
}
