/*
 * Maps a DeliveryInfo to a source of OrderEvents by comparing its order with the view model's
 * current state. A different first route point adds a route replacement, and a different region
 * adds a region change or, when the region is unknown, ends with no events. A tariff confirmation
 * follows, then a comment event when the info is not visible, and the events are emitted in the
 * order they were added.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Turns a chosen option into the events that apply it to the current order. */
public final class ActionListBuilder extends ArityLambda implements UnaryFunction<DeliveryInfo, SubscribableSource<? extends OrderViewModel.OrderEvent>> {
  public final OrderViewModel viewModel;

  public ActionListBuilder(final OrderViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  @Override
  public Object invoke(final Object o) {
    final DeliveryInfo it = (DeliveryInfo) o;
    final List<OrderViewModel.OrderEvent> list = ListSupport.newBuilder();
    OrderViewModel.OrderEvent orderEvent;
    // Only a non-empty route is checked, and only its first point is compared with the
    // destination; the whole route is then replaced by that single address.
    if (!OrderViewModel.stateOf(this.viewModel).points.isEmpty() && !Equality.areEqual(it.order.destination.address, OrderViewModel.stateOf(this.viewModel).points.get(0))) {
      orderEvent = new OrderViewModel.OrderEvent.RouteReplaced(Collections.singletonList(it.order.destination.address));
      list.add(orderEvent);
    }
    if (!Equality.areEqual(it.order.details.address, OrderViewModel.stateOf(this.viewModel).region)) {
      final Project regionInfo = this.viewModel.regions.findProject(it.order.details.address.getId());
      if (regionInfo == null) {
        // Nothing is known about the new region: emit no events at all.
        return EmptySource.INSTANCE;
      }
      orderEvent = new OrderViewModel.OrderEvent.RouteChanged(it.order.details.address, regionInfo);
      list.add(orderEvent);
    }
    orderEvent = new OrderViewModel.OrderEvent.ConfirmTariff(it);
    list.add(orderEvent);
    if (!it.visible) {
      final String comment = it.order.details.comment;
      // A null comment and a zero-length comment both become null, so both give the same event.
      final boolean blank = comment == null || comment.length() == 0;
      orderEvent = new OrderViewModel.OrderEvent.CommentChanged(blank ? null : comment);
      list.add(orderEvent);
    }
    return new IterableEmitter(ListSupport.build(list));
  }
}
