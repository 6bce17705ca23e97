/*
 * A zero-argument lambda that, for kind 0 or 1 alike, pushes Unit into toolbarClicks of the target
 * MyPurchasesFragment and returns Unit. Any other kind throws NullPointerException through throw
 * null.
 */
package unnamed;
import kotlin.Unit;

public final class NotifyAction extends Lambda implements Function0<UnitValue> {
    public final int kind;
    public final Object target;

    public NotifyAction(final int kind, final Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((MyPurchasesFragment) this.target).toolbarClicks.accept(unit);
                return unit;
            case 1:
                ((MyPurchasesFragment) this.target).toolbarClicks.accept(unit);
                return unit;
        }
        throw null;
    }
}
