package unnamed;

/**
 * Runs when the order loading subscribes to the presenter's events: its subscription joins the
 * presenter's disposables, so it ends with the presenter even when the store has not ended it.
 */
public final class OrdersHandler extends LambdaBase implements Function1<AbstractSubscriber, UnitValue> {
    private final OrdersPresenter presenter;

    public OrdersHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object subscription) {
        presenter.disposables.addChild((AbstractSubscriber) subscription);
        return UnitValue.INSTANCE;
    }
}
