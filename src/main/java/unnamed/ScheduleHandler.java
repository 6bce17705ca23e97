package unnamed;

/**
 * The map's camera came to rest (debounced): LoadAction, then the address at the camera's target
 * with the project it belongs to (RouteAction; the settings keep the point and the project), or
 * ErrorAction with what failed: NetworkException (no connection), ResolveAddressException (no
 * address there), CreateOrderProjectOrderNotFoundException (no active project of the app serves
 * it), RequestBecomeDriverException (its project registers drivers only).
 */
public final class ScheduleHandler extends Lambda implements Function1<MapEvent, SubscribableSource<OrderFlowStore.Action>> {
    public final OrderFlowStore store;

    public ScheduleHandler(OrderFlowStore store) {
        super(1);
        this.store = store;
    }

    @Override
    public Object invoke(Object event) {
        final GeoPoint point = ((MapEvent.Moved) event).point;
        Observable<ItemType> address = new FlowSource<>(this.store.routeSource.resolve(point));
        Observable<OrderFlowStore.Action> route = FlowKt.map(address, item -> {
            ItemType from = (ItemType) item;
            Project project = store.orderRepository.findProject(from.getId());
            if (project == null || project.status == Project.ProjectStatus.INACTIVE) {
                throw new CreateOrderProjectOrderNotFoundException(from.getId());
            }
            if (project.status == Project.ProjectStatus.ONLY_DRIVERS_REGISTRATION) {
                throw new RequestBecomeDriverException(project);
            }
            store.driverSource.setLocation(point);
            store.driverSource.setProject(project);
            return new OrderFlowStore.Action.RouteAction(from, project);
        });
        Observable<OrderFlowStore.Action> actions = FlowKt.onErrorReturn(route,
                error -> new OrderFlowStore.Action.ErrorAction(error instanceof java.io.IOException
                        ? new NetworkException((java.io.IOException) error) : (Throwable) error));
        return FlowKt.startWith(actions, (OrderFlowStore.Action) OrderFlowStore.Action.LoadAction.instance);
    }
}
