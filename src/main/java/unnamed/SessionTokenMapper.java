package unnamed;
import kotlin.Unit;

public final class SessionTokenMapper extends LambdaBase implements Function1<Unit, Observable<? extends PaymentSettingsViewModel.CardBindingAction>> {
    public final PaymentSettingsViewModel repository;

    public SessionTokenMapper(PaymentSettingsViewModel receiver) {
        super(1);
        this.repository = receiver;
    }

    public final Observable<? extends PaymentSettingsViewModel.CardBindingAction> invoke(Unit it) {

        // Submit is emitted first, as startWith wraps the rest; errors from the subscription
        // stream pass through CardSettingsFailure.
        return FlowKt.startWith(FlowKt.catchErrors(AsyncUtils.andThen(
                this.repository.cardSource.refreshCards(), new ResultWrapper(PaymentSettingsViewModel.CardBindingAction.Load.INSTANCE)), new CardSettingsFailure()), PaymentSettingsViewModel.CardBindingAction.Submit.INSTANCE);
    }
}
