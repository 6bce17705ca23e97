package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The project's free orders, the chosen sorting and the driver's location as the feed's
 * OrdersLoaded: each order with its distance from the driver to its first address (none when that
 * address has no point) and the settings' zone flag, split into current orders and preorders by
 * its visibility, each list sorted as comparatorFor gives.
 */
public final class CombineFunction extends LambdaBase implements Function3<List<SearchOrderState>, OrderSortType, GeoPoint, OrdersPresenter.ScreenEvent.OrdersLoaded> {
    private final OrderSnapshotLoader loader;

    public CombineFunction(OrderSnapshotLoader loader) {
        super(3);
        this.loader = loader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object orders, Object sorting, Object location) {
        OrdersPresenter presenter = loader.store;
        boolean withZone = presenter.settingsRepository.isWithZone();
        GeoPoint driver = (GeoPoint) location;
        List<DistancedFreeOrder> current = new ArrayList<>();
        List<DistancedFreeOrder> preOrders = new ArrayList<>();
        for (SearchOrderState order : (List<SearchOrderState>) orders) {
            DistancedFreeOrder item = new DistancedFreeOrder(order, distance(driver, order), withZone);
            if (order.visibility == SearchOrderState.Visibility.PREORDER) {
                preOrders.add(item);
            } else {
                current.add(item);
            }
        }
        Collections.sort(current, presenter.comparatorFor((OrderSortType) sorting));
        Collections.sort(preOrders, presenter.comparatorFor((OrderSortType) sorting));
        return new OrdersPresenter.ScreenEvent.OrdersLoaded(current, preOrders);
    }

    /** Metres from the driver to the order's first address, or null when it has no point. */
    static Factor distance(GeoPoint driver, SearchOrderState order) {
        ItemType first = order.route != null ? order.route.getFirstAddress() : null;
        GeoPoint point = first != null ? first.getGeoPoint() : null;
        if (driver == null || point == null) {
            return null;
        }
        float[] results = new float[1];
        android.location.Location.distanceBetween(driver.latitude, driver.longitude, point.latitude, point.longitude, results);
        return new Factor(Math.round(results[0]));
    }
}
