/*
 * Reacts to a price response by showing an error dialog when its outcome is a failure; a success
 * does nothing, and unit is returned either way.
 */
package unnamed;

public final class PriceErrorHandler extends Lambda
        implements SingleArgFunction<RouteEditViewModel.Action.GetPriceResponse, UnitValue> {
    public final ChangeRouteView presenter;

    public PriceErrorHandler(ChangeRouteView routeEditPresenter) {
        super(1);
        this.presenter = routeEditPresenter;
    }

    public final UnitValue invoke(RouteEditViewModel.Action.GetPriceResponse priceResponse) {
        Outcome<Throwable, Integer> e = priceResponse.either;
        if (e instanceof Outcome.Failure) {
            // The failure's error is shown under the GET_PRICE action, which ties the dialog to
            // the price request.
            presenter.errorDialog(ListAction.GET_PRICE, (Throwable) ((Outcome.Failure) e).error);
        }
        return UnitValue.INSTANCE;
    }
}
