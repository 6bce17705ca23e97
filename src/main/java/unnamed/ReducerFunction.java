package unnamed;

/** The feed's state as the sorting it asks for: a new sorting sorts the loaded orders again. */
public final class ReducerFunction extends LambdaBase implements Function1<OrdersPresenter.ScreenState, OrderSortType> {
    private final OrdersPresenter presenter;

    public ReducerFunction(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object state) {
        return ((OrdersPresenter.ScreenState) state).sortingType;
    }
}
