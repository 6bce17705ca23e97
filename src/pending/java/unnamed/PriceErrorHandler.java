package unnamed;

public final class PriceErrorHandler extends Lambda
        implements SingleArgFunction<RouteEditViewModel.Action.GetPriceResponse, UnitValue> {
    public final RouteEditPresenter presenter;

    public PriceErrorHandler(RouteEditPresenter routeEditPresenter) {
        super(1);
        this.presenter = routeEditPresenter;
    }

    @Override
    public final UnitValue invoke(RouteEditViewModel.Action.GetPriceResponse priceResponse) {
        Either<Throwable, Integer> e = priceResponse.either;
        // Only a Left (a failure) reaches the presenter as a price error; any other result is
        // ignored and Unit is returned.
        if (e instanceof Either.Left) {
            presenter.handleError(ListAction.GET_PRICE, (Throwable) ((Either.Left) e).value);
        }
        return UnitValue.INSTANCE;
    }
}
