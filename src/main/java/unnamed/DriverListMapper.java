/*
 * Maps a TariffSelected event to a RouteReplaced event that keeps only the first route of the
 * owning OrderViewModel's state. It returns null when the state holds one route or none.
 */
package unnamed;

import java.util.Collections;

public final class DriverListMapper extends LambdaBase implements Function1<OrderViewModel.OrderEvent.TariffSelected, OrderViewModel.OrderEvent.RouteReplaced> {
  public final OrderViewModel owner;

  @Override
  public Object invoke(Object o) {
    OrderViewModel.OrderEvent.TariffSelected event = (OrderViewModel.OrderEvent.TariffSelected)o;
    // The state is fetched through stateOf on each call, so it reflects the owner at call time.
    OrderViewModel.OrderState state = OrderViewModel.stateOf(this.owner);
    boolean hasSeveralRoutes = false;
    OrderViewModel.OrderEvent.RouteReplaced result;
    // For example, three routes give a singleton list holding the first route, while a single
    // route yields null.
    if (state.routes.size() > 1) {
      hasSeveralRoutes = true;
    }

    if (hasSeveralRoutes) {
      result = new OrderViewModel.OrderEvent.RouteReplaced(Collections.singletonList(CollectionUtils.first(OrderViewModel.stateOf(this.owner).routes)));
    } else {
      result = null;
    }

    return result;
  }

  public DriverListMapper(OrderViewModel owner) {
    super(1);
    this.owner = owner;
  }
}
