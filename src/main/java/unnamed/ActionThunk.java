/*
 * A no-argument callback that, for variant 0 or 1, casts its target to AddressInputFragment and
 * pushes Unit into that fragment's backClicks relay, then returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ActionThunk extends Lambda implements Function0<Unit> {
    public final int variant;
    public final Object target;

    public ActionThunk(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                ((AddressInputFragment) this.target).backClicks.accept(unit);
                return unit;
            }
            // Any variant other than 0 and 1 throws here instead of returning.
            throw null;
        }
        ((AddressInputFragment) this.target).backClicks.accept(unit);
        return unit;
    }
}
