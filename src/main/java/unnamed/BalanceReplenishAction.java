package unnamed;
import kotlin.Unit;

public final class BalanceReplenishAction extends Lambda implements Function1<Unit, Unit> {

    public final int action;
    public final Object viewModel;
    public final Object view;

    @Override
    public final Object invoke(Object o) {
        Unit it = Unit.INSTANCE;
        // Action 0 opens the replenish page in the app's theme, and 1 hands the account number
        // to the view (which copies it). Any other value throws NullPointerException.
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((CardBalanceView) view).showTitle(((CardBalanceViewModel.State) ((CardBalanceViewModel) viewModel).getState()).accountNumber);
            return it;
        }
        ((CardBalanceView) view).showMessage("https://training.taxi.example/android/balance/replenish", ((CardBalanceViewModel) viewModel).projectRepository.getTheme());
        return it;
    }

    /**
     * viewModel and view are cast on each call, so they must be a CardBalanceViewModel and a
     * CardBalanceView.
     */
    public BalanceReplenishAction(int action, Object viewModel, Object view) {
        super(1);
        this.action = action;
        this.viewModel = viewModel;
        this.view = view;
    }
}
