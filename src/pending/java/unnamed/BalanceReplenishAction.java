package unnamed;
import kotlin.Unit;

public final class BalanceReplenishAction extends Lambda implements Function1<Unit, Unit> {

    public final int action;
    public final Object viewModel;
    public final Object view;

    @Override
    public final Object invoke(Object o) {
        Unit it = Unit.INSTANCE;
        // Action 0 opens the replenish page with the session token, and 1 shows the current
        // balance. Any other value throws NullPointerException.
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((BalanceView) view).showBalance(((BalanceViewModel.State) ((BalanceViewModel) viewModel).getState()).value);
            return it;
        }
        ((BalanceView) view).openWebPage("https://training.taxi.example/android/balance/replenish", ((BalanceViewModel) viewModel).session.getToken());
        return it;
    }

    /**
     * viewModel and view are cast on each call, so they must be a BalanceViewModel and a
     * BalanceView.
     */
    public BalanceReplenishAction(int action, Object viewModel, Object view) {
        super(1);
        this.action = action;
        this.viewModel = viewModel;
        this.view = view;
    }
}
