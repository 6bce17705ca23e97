package unnamed;
import kotlin.Unit;

public final class SessionTokenMapper extends LambdaBase implements Function1<Unit, Observable<? extends CardBindingViewModel2.CardBindingAction>> {
    public final CardBindingViewModel2 repository;

    public SessionTokenMapper(CardBindingViewModel2 receiver) {
        super(1);
        this.repository = receiver;
    }

    public final Observable<? extends CardBindingViewModel2.CardBindingAction> invoke(Unit it) {

        // Submit is emitted first, as startWith wraps the rest; errors from the subscription
        // stream pass through CardSettingsFailure.
        return FlowKt.startWith(FlowKt.catchErrors(AsyncUtils.andThen(
                this.repository.cardSource.refreshCards(), new ResultWrapper(CardBindingViewModel2.CardBindingAction.Load.INSTANCE)), new CardSettingsFailure()), CardBindingViewModel2.CardBindingAction.Submit.INSTANCE);
    }
}
