/*
 * Reacts to an order status change with a view call unless the owner's state says the matching
 * overlay was already shown. Ordinal 1 checks waitingOverlayShowed and calls hideProgress, 2
 * checks transportingOverlayShowed and calls showLoading, and 3 checks rateOverlayShowed and calls
 * showProgress. Any other ordinal does nothing.
 */
package unnamed;
import kotlin.Unit;

public final class StateChangeHandler
        extends Lambda
        implements Function1<TestDriverOrderViewModel.Action.StatusChanged, Unit> {

    @Override
    public Object invoke(Object obj) {
        int status = ((TestDriverOrderViewModel.Action.StatusChanged) obj).status.ordinal();
        if (status != 1) {
            if (status != 2) {
                if (status == 3 && !TestDriverOrderViewModel.stateOf(owner).rateOverlayShowed) {
                    view.showProgress();
                }
            } else if (!TestDriverOrderViewModel.stateOf(owner).transportingOverlayShowed) {
                view.showLoading();
            }
        } else if (!TestDriverOrderViewModel.stateOf(owner).waitingOverlayShowed) {
            view.hideProgress();
        }
        return Unit.INSTANCE;
    }

    public final TestDriverOrderViewModel owner;
    public final OrderView view;

    public StateChangeHandler(TestDriverOrderViewModel owner, OrderView view) {
        super(1);
        this.owner = owner;
        this.view = view;
    }
}
