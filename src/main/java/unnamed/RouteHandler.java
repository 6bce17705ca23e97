package unnamed;

/**
 * A view reload request as the project the free-order screen shows now: merged with the project
 * changes, it makes OrderSnapshotLoader load that project's orders again.
 */
public final class RouteHandler extends LambdaBase implements Function1<Object, Project> {
    private final OrdersPresenter presenter;

    public RouteHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object click) {
        return OrdersPresenter.stateOf(presenter).project;
    }
}
