package unnamed;

import java.util.Collections;

/**
 * По коду результата: -1 повторно отправляет оформление заказа, -2 обновляет проект и маршрут и выдаёт действия для стора
 **/
public final class StatusEventMapper extends LambdaBase implements UnaryFunction<RequestData, Stream<? extends OrderFlowStore.Action>> {

    public final OrderFlowStore host;


    @Override
    public final Stream<? extends OrderFlowStore.Action> invoke(
            RequestData request
    ) {
        // Any code other than -1 or -2, or a branch whose data is missing, yields an empty stream.
        Stream unit = EmptyStream.INSTANCE;
        switch (request.code) {
            case -1: {
                // Resends only when both project and from are set. It passes the single item with
                // code -2 and always returns an empty stream.
                final OrderFlowStore.State state = OrderFlowStore.currentState(host);

                final Project location = state.project;
                if (location != null) {
                    final RouteInfo checkout = state.from;
                    if (checkout != null) {
                        host.ordersOut.send(
                                CreateOrderFragment.newInstance(
                                        location,
                                        checkout,
                                        Collections.singletonList(request.item),
                                        -2,
                                        state.attributes,
                                        state.comment,
                                        state.orderTime
                                )
                        );
                    }
                }

                break;
            }
            case -2: {
                final Project route = host.orderRepository.findProject(request.item.projectId);
                // If the project is not found, nothing is updated and no actions are emitted.
                if (route != null) {
                    final Route project = request.item.project;

                    // Route data is emitted and set only when the item carries one. The project is
                    // set in either case.
                    if (project != null) {
                        host.routeObservable.emit(project);
                        host.driverSource.setRoute(request.item.project);
                    }

                    host.driverSource.setProject(route);
                    // Emitted in order: the route update first, then the comment.
                    final OrderFlowStore.Action[] cache = new OrderFlowStore.Action[]{
                        new OrderFlowStore.Action.RouteUpdateAction(
                           request.item,
                           route
                        ), new OrderFlowStore.Action.CommentAction(
                           request.comment
                        ),
                    };
                    unit = new ArrayStream(cache);
                }

                break;
            }
        }

        return unit;
    }

    public StatusEventMapper(OrderFlowStore host) { super(1); this.host = host; }

}
