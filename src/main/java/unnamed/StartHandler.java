package unnamed;

/**
 * Stores a chosen sorting as the SORTING_TYPE ordinal that OrdersPresenter's initial state reads
 * back, and reports it as SortingChanged.
 */
public final class StartHandler extends LambdaBase implements Function1<OrderSortType, OrdersPresenter.ScreenEvent> {
    private final OrdersPresenter presenter;

    public StartHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        OrderSortType type = (OrderSortType) o;
        presenter.settingsRepository.prefs.edit().putInt("SORTING_TYPE", type.ordinal()).apply();
        return new OrdersPresenter.ScreenEvent.SortingChanged(type);
    }
}
