package unnamed;

/** Passes the accepted activations only (a Failure action holding a Success). */
public final class SideEffectFilter extends Lambda implements Function1<Object, Boolean> {
    public static final SideEffectFilter INSTANCE = new SideEffectFilter();

    public SideEffectFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return action instanceof PromocodeActivationViewModel.Action.Failure
                && ((PromocodeActivationViewModel.Action.Failure) action).error instanceof Outcome.Success;
    }
}
