/*
 * Click handler for a bidding list row. It passes the view holder's item to the owner's outer
 * offerSelectionRelay, cast to ResultListener. The item is read at click time, so a rebound holder
 * sends its current item.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  public final BiddingItemScope owner;
  public final ItemViewHolder item;

  @Override
  public final void onClick(View view) {
    ((ResultListener)this.owner.outer.offerSelectionRelay).onResult(this.item.getItem());
  }

  public ItemClickListener(BiddingItemScope owner, ItemViewHolder item) {
    this.owner = owner;
    this.item = item;
  }
}
