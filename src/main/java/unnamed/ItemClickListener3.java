/*
 * Listener bound to one list item and its host fragment; the constructor keeps the item, host and
 * list but drops the index and order state it is given.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ItemClickListener3 implements View.OnClickListener {
  public final ItemType item;
  public final DriverOrderFragment host;
  public final List items;

  @Override
  public final void onClick(View v) {
    // Each click sends this item to host.getAddressClicks().
    host.getAddressClicks().onNext(this.item);
  }

  public ItemClickListener3(ItemType item, int index, DriverOrderFragment host, DriverOrderFeature.State.OrderState orderState, List items) {
    this.item = item;
    this.host = host;
    this.items = items;
  }
}
