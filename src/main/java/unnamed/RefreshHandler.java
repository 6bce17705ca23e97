/*
 * Function that ignores the Refresh effect it receives, calls refresh() on the stored OrderRouter
 * and returns the Unit value; super(1) marks it as a function of one argument.
 */
package unnamed;

public final class RefreshHandler extends Lambda implements Function1<DriverOrderFeature.Effect.Refresh, UnitValue> {
    @Override
    public final Object invoke(Object p1) {
        DriverOrderFeature.Effect.Refresh effect = (DriverOrderFeature.Effect.Refresh) p1;
        viewModel.refresh();
        return UnitValue.INSTANCE;
    }

    public RefreshHandler(OrderRouter viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final OrderRouter viewModel;
}
