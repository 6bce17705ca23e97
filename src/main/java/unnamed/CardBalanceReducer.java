/*
 * Reduces a CardBalanceViewModel.State and an Action to the next State through State.copy, where
 * set mask bits keep current values. Mask 62 replaces only balance. Mask 59 replaces only loading.
 * Mask 51 replaces loading and paymentMethods.
 */
package unnamed;

public final class CardBalanceReducer extends Lambda implements Function2<CardBalanceViewModel.State, CardBalanceViewModel.Action, CardBalanceViewModel.State> {

    public static final CardBalanceReducer INSTANCE = new CardBalanceReducer();

    public CardBalanceViewModel.State invoke(CardBalanceViewModel.State state, CardBalanceViewModel.Action action) {
        CardBalanceViewModel.State state1 = state;

        if (action instanceof CardBalanceViewModel.Action.BalanceLoaded) {
            Either<Throwable, Float> either = ((CardBalanceViewModel.Action.BalanceLoaded) action).either;
            if (either instanceof Either.Local) {
                // A Local float is truncated by the int cast, so 12.9 becomes a balance of 12. A
                // Remote value leaves the state unchanged.
                state1 = CardBalanceViewModel.State.copy(state, (int) ((Number) ((Either.Local) either).local).floatValue(), null, false, null, false, null, 62);
            } else if (!(either instanceof Either.Remote)) {
                throw new UnreachableStateException();
            }
        } else if (action instanceof CardBalanceViewModel.Action.Failed) {
            // Failed and UrlLoadedAction both clear loading and keep the balance and every other
            // field.
            state1 = CardBalanceViewModel.State.copy(state, 0, null, false, null, false, null, 59);
        } else if (Equality.areEqual(action, CardBalanceViewModel.Action.LoadingAction.INSTANCE)) {
            state1 = CardBalanceViewModel.State.copy(state, 0, null, true, null, false, null, 59);
        } else if (action instanceof CardBalanceViewModel.Action.UrlLoadedAction) {
            state1 = CardBalanceViewModel.State.copy(state, 0, null, false, null, false, null, 59);
        } else if (action instanceof CardBalanceViewModel.Action.PaymentMethodsLoaded) {
            // Sets loading to false and swaps in the action's list. Account number, card flag and
            // project are kept.
            state1 = CardBalanceViewModel.State.copy(state, 0, null, false, ((CardBalanceViewModel.Action.PaymentMethodsLoaded) action).paymentMethods, false, null, 51);
        } else {
            throw new UnreachableStateException();
        }
        return state1;
    }

    public CardBalanceReducer() {
        super(2);
    }
}
