/*
 * Callback that ignores the Closed effect it receives, asks the TimerActionsView to refresh, and
 * returns the Unit instance.
 */
package unnamed;

public final class RefreshOnEvent extends Lambda implements Function1<OrderDetailsFeature.Effect.Closed, UnitValue> {

    public final TimerActionsView viewModel;

    @Override
    public Object invoke(Object it) {
        OrderDetailsFeature.Effect.Closed effect = (OrderDetailsFeature.Effect.Closed)it;
        viewModel.refresh();
        return UnitValue.INSTANCE;
    }

    public RefreshOnEvent(TimerActionsView viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
