/*
 * Click listener that reads the item the view holder holds at click time and passes its trip to
 * the presenter's onClick callback.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
  public final OrderHistoryBinder presenter;
  public final ItemViewHolder holder;

  @Override
  public final void onClick(View view) {
    presenter.onClick.invoke(((TripState) this.holder.getItem()).trip);
  }

  public ClickHandler2(OrderHistoryBinder presenter, ItemViewHolder holder) {
    this.presenter = presenter;
    this.holder = holder;
  }
}
