package unnamed;

/** Casts a card screen action that TypeMatcher2 picked to the replenish answer. */
public final class AddFundsEffectCast extends Lambda implements Function1<Object, CardBindViewModel.Action.AddingFundsResponse> {
    public static final AddFundsEffectCast INSTANCE = new AddFundsEffectCast();

    public AddFundsEffectCast() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return (CardBindViewModel.Action.AddingFundsResponse) action;
    }
}
