/*
 * One function type serves two callbacks: kind selects whether invoke calls handlePrimary or
 * handleSecondary on the target, which must be a Handler2, and invoke then returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class FlagCallback extends Lambda implements Function1<UnitValue, UnitValue> {
    public final int kind;

    public FlagCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    public final UnitValue invoke(UnitValue it) {
        switch (kind) {
            case 0:
                ((Handler2) target).handlePrimary();
                break;
            case 1:
                ((Handler2) target).handleSecondary();
                break;
            default:
                // Any kind other than 0 or 1 ends in a NullPointerException, since throwing null
                // throws that.
                throw null;
        }
        return UnitValue.INSTANCE;


    }
}
