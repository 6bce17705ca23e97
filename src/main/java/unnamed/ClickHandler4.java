/*
 * Click listener for one list row: on click it passes the row's current item to the binder's
 * bindTitle callback.
 */
package unnamed;

import android.view.View;

public final class ClickHandler4 implements View.OnClickListener {
    public final OrderItemBinder callback;
    public final ItemViewHolder item;

    public ClickHandler4(OrderItemBinder orderItemBinder, ItemViewHolder orderItem) {
        this.callback = orderItemBinder;
        this.item = orderItem;
    }

    @Override
    public final void onClick(View view) {
        // The item is read at click time, so a rebound holder sends its newest item.
        this.callback.bindTitle.invoke(this.item.getItem());
    }
}
