package unnamed;

/** An accepted activation's added bonuses. */
public final class SideEffectMapper extends Lambda implements Function1<PromocodeViewModel2.Action.Failure, Integer> {
    public static final SideEffectMapper INSTANCE = new SideEffectMapper();

    public SideEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((Outcome.Success<Throwable, Integer>) ((PromocodeViewModel2.Action.Failure) action).error).value;
    }
}
