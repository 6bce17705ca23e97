/*
 * Maps a TokenItem to the stream of store actions it produces by switching on its index. Any index
 * other than -1 or -2 yields EmptySource. Case -1 acts only by side effect: it queues a
 * CreateOrderFragment built from the store's current state and still returns the empty stream.
 * Case -2 updates the route and driver sources before returning two actions.
 */
package unnamed;

import java.util.Collections;

/**
 * По коду результата: -1 повторно отправляет оформление заказа, -2 обновляет проект и маршрут и выдаёт действия для стора
 **/
public final class StatusEventMapper extends LambdaBase implements UnaryFunction<TokenItem, Stream<? extends OrderFlowStore.Action>> {

    public final OrderFlowStore host;


    @Override
    public final Object invoke(
            Object input
    ) {
        TokenItem request = (TokenItem) input;
        // This default result stays in place for case -1, for unmatched indexes, and for case -2
        // when no project is found.
        Observable unit = EmptySource.INSTANCE;
        switch (request.index) {
            case -1: {
                final OrderFlowStore.State state = OrderFlowStore.currentState(host);

                final Project location = state.project;
                // Both the state's project and its from value must be non-null; otherwise nothing
                // is queued.
                if (location != null) {
                    final ItemType checkout = state.from;
                    if (checkout != null) {
                        host.ordersOut.enqueue(
                                CreateOrderFragment.Companion.newInstance(
                                        location,
                                        checkout,
                                        Collections.singletonList(request.address),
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
                final Project route = host.orderRepository.findProject(request.address.getId());
                if (route != null) {
                    final GeoPoint project = request.address.getGeoPoint();

                    // A missing geo point skips the route and location updates, but the project is
                    // still set and the actions are still emitted.
                    if (project != null) {
                        host.routeObservable.emit(project);
                        host.driverSource.setLocation(project);
                    }

                    host.driverSource.setProject(route);
                    final OrderFlowStore.Action[] cache = new OrderFlowStore.Action[]{
                        new OrderFlowStore.Action.RouteUpdateAction(
                           request.address,
                           route
                        ), new OrderFlowStore.Action.CommentAction(
                           request.comment
                        ),
                    };
                    // cache[0], the RouteUpdateAction, is given to startWith ahead of the single
                    // CommentAction.
                    unit = FlowKt.startWith(new JustSource<>(cache[1]), cache[0]);
                }

                break;
            }
        }

        return unit;
    }

    public StatusEventMapper(OrderFlowStore host) { super(1); this.host = host; }

}
