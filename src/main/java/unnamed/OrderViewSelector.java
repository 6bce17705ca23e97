/*
 * Function that picks one event stream from an OrderView by variant: ROUTE_CLICK (0) returns
 * onRouteClick, and REFRESH (1) returns onRefresh.
 */
package unnamed;
import kotlin.Unit;

public final class OrderViewSelector extends Lambda implements Function1<OrderView, SubscribableSource<? extends Unit>> {
    public static final OrderViewSelector ROUTE_CLICK = new OrderViewSelector(0);
    public static final OrderViewSelector REFRESH = new OrderViewSelector(1);

    public final int variant;

    public final SubscribableSource<? extends Unit> invoke(OrderView orderView) {
        int i = this.variant;
        if (i == 0) {
            return orderView.onRouteClick();
        } else if (i == 1) {
            return orderView.onRefresh();
        } else {
            // throw null raises a NullPointerException, so any variant other than 0 or 1 fails
            // when invoked, not when constructed.
            throw null;
        }
    }

    public OrderViewSelector(int i) {
        super(1);
        this.variant = i;
    }
}
