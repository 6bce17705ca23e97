/*
 * Turns an ImageItem into order events, always a CommentChanged with the item's text, followed by
 * a ConfirmTariff built with that comment when the owner's state has delivery info. The events are
 * emitted in that order from an immutable copy.
 */
package unnamed;

import java.util.List;

public final class ResultListMapper extends Lambda implements Function1<ImageItem, SubscribableSource<? extends OrderViewModel.OrderEvent>> {
  public SubscribableSource<? extends OrderViewModel.OrderEvent> invoke(ImageItem photo) {

    List<OrderViewModel.OrderEvent> itemList = Preconditions.newGrowableList();
    itemList.add(new OrderViewModel.OrderEvent.CommentChanged(photo.text));
    OrderViewModel.OrderState uiState = OrderViewModel.stateOf(owner);

    DeliveryInfo tariff = uiState.deliveryInfo;
    // Without delivery info only the comment event is emitted.
    if (tariff != null) {
      itemList.add(new OrderViewModel.OrderEvent.ConfirmTariff(OrderViewModel.withComment(owner, tariff, photo.text)));
    }

    return (new IterableEmitter(Preconditions.immutableCopy(itemList)));
  }

  public ResultListMapper(OrderViewModel owner) {
    super(1);
    this.owner = owner;
  }

  public final OrderViewModel owner;

}
