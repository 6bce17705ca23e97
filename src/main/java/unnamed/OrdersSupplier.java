package unnamed;

/**
 * The presenter's own event stream, made when the order loading subscribes: the constructor builds
 * the loading from screenStateFlow before that field is set, so it is read only then.
 */
public final class OrdersSupplier extends LambdaBase implements Function0<Observable<OrdersPresenter.ScreenEvent>> {
    private final OrdersPresenter presenter;

    public OrdersSupplier(OrdersPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        return presenter.screenStateFlow;
    }
}
