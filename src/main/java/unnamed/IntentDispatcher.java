/*
 * Starts external navigation for the current driver order. It reads the feature's order state,
 * collects the route's points, trims them by order status, and hands the navigation app's route
 * intent and install intent to the view. With no order state it does nothing.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class IntentDispatcher extends Lambda implements Function1<NavigationApp, Unit> {

    public Unit invoke(NavigationApp app) {
        DriverOrderFeature.State.OrderState orderState = DriverOrderFeature.getState(this.parent).orderState;
        if (orderState != null) {
            Iterable items = orderState.route.items;

            ArrayList result = new ArrayList();
            List routePoints = result;
            for (ItemType item : (Iterable<ItemType>) items) {
                GeoPoint point = item.point;
                // Route items without a point are skipped, so the list can be shorter than the
                // route.
                if (point != null) {
                    result.add(point);
                }
            }

            // Status ordinal 0 replaces the list with CollectionUtils.slice(points, 1), and
            // ordinals 1 and 2 keep every point. Any other ordinal throws
            // NoWhenBranchMatchedException, so a new status needs a branch here.
            int ordinal = orderState.status.ordinal();
            if (ordinal == 0) {
                routePoints = CollectionUtils.slice(routePoints, 1);
            } else if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }

            Intent routeIntent = app.buildRouteIntent(routePoints);
            Intent installIntent = app.getInstallIntent();
            this.target.startNavigation(routeIntent, installIntent);
        }

        return Unit.INSTANCE;
    }

    public IntentDispatcher(DriverOrderFeature feature, DriverOrderView router) {
        super(1);
        this.parent = feature;
        this.target = router;
    }

    public final DriverOrderFeature parent;

    public final DriverOrderView target;
}
