/*
 * Handles order actions by ordinal: 7 and 6 send the order's project and route addresses to the
 * notifier's result callback and then leave through the router, 4 asks the navigator for a cancel
 * confirmation, and any other ordinal does nothing.
 */
package unnamed;

import java.util.List;

public final class StateChangeHandler2 extends Lambda implements Function1 {

    public final OrderDetailsFeature owner;

    public final TimerView navigator;

    @Override
    public Object invoke(Object p1) {
        // Cases match ordinals, so they follow OrderAction's declaration order.
        switch (((OrderAction)p1).ordinal()) {
            case 7:
                Project project = this.owner.order.getProject();
                Route2 route = this.owner.order.getRoute();
                RouteNotifier notifier = this.owner.notifier;
                // The router exit below runs even when there is no notifier or no callback.
                if (notifier != null) {
                    ResultCallback7<RouteWithStops> callback = notifier.getResultCallback();
                    if (callback != null) {
                        List addressesList = route.addresses;
                        // Ordinal 7 wraps the addresses in a WrappedList, while ordinal 6 passes
                        // the route's list itself.
                        WrappedList addressCopy = new WrappedList(addressesList);
                        callback.onResult(new RouteWithStops(project, addressCopy));
                    }
                }

                this.owner.router.exit();
                break;
            case 4:
                this.navigator.showCancelConfirmation();
                break;
            case 6:
                Project currentProject = this.owner.order.getProject();
                Route2 currentRoute = this.owner.order.getRoute();
                RouteNotifier currentNotifier = this.owner.notifier;
                if (currentNotifier != null) {
                    ResultCallback7<RouteWithStops> currentCallback = currentNotifier.getResultCallback();
                    if (currentCallback != null) {
                        List<ItemType> currentAddresses = currentRoute.addresses;
                        currentCallback.onResult(new RouteWithStops(currentProject, currentAddresses));
                    }
                }

                this.owner.router.exit();
                break;
        }

        // The unit value is returned for every action.
        return UnitValue.INSTANCE;
    }

    public StateChangeHandler2(OrderDetailsFeature owner, TimerView navigator) {
        super(1);
        this.owner = owner;
        this.navigator = navigator;
    }
}
