/*
 * No-argument action that pushes the unit value into one of two event subjects of an
 * OrdersHistoryFragment, chosen by kind, and then returns the unit value.
 */
package unnamed;

public final class EmitterAction extends Lambda implements Function0<UnitValue> {
    public final int kind;

    /**
     * Cast to OrdersHistoryFragment only when invoked, so any other object fails there with
     * ClassCastException.
     */
    public final Object owner;

    public EmitterAction(int kind, Object object) {
        super(0);
        this.kind = kind;
        this.owner = object;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (n) {
            case 0: {
                ((OrdersHistoryFragment) owner).refreshEvents.accept(unit);
                break;
            }

            case 1: {
                ((OrdersHistoryFragment) owner).retryEvents.accept(unit);
                break;
            }
            // Any kind other than 0 or 1 ends in a NullPointerException, because throw null raises
            // one.
            default:
                throw null;
        }
        return unit;
    }
}
