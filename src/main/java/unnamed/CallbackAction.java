/*
 * Runs one of two no-argument callbacks, chosen by kind, and returns the shared UnitValue. Kind 0
 * calls refresh on a Refreshable target, and kind 1 closes the router of a StatisticsViewModel
 * target.
 */
package unnamed;

public final class CallbackAction extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object o) {
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((StatisticsViewModel) this.target).router.close();
                return unit;
            }
        } else {
            ((Refreshable) this.target).refresh();
            return unit;
        }
    }

    /**
     * The target must have the type that kind selects, or the cast in invoke fails with
     * ClassCastException.
     */
    public CallbackAction(final int kind, final Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
}
