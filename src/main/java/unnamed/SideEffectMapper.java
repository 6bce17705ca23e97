/*
 * Gets the bonus amount an accepted promocode brought, unwrapping the Integer from the
 * Outcome.Success held in a Failure action's error field.
 */
package unnamed;

/** An accepted activation's added bonuses. */
public final class SideEffectMapper extends Lambda implements Function1<PromocodeActivationViewModel.Action.Failure, Integer> {
    public static final SideEffectMapper INSTANCE = new SideEffectMapper();

    public SideEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        // Both casts hold only for actions that SideEffectFilter passes; any other action throws
        // ClassCastException here.
        return ((Outcome.Success<Throwable, Integer>) ((PromocodeActivationViewModel.Action.Failure) action).error).value;
    }
}
