/*
 * Sets up one order history item each time a view holder is created: it loads the localized date
 * pattern, passes this binder (and so onClick) to a click listener on the item view, and registers
 * a bind callback.
 */
package unnamed;
import kotlin.Unit;

import com.vtaxi.app.R;

public final class OrderHistoryBinder extends Lambda implements Function1<ItemViewHolder<TripState>, Unit> {
    public final Function1 onClick;

    public OrderHistoryBinder(Function1 function1) {
        super(1);
        this.onClick = function1;
    }

    @Override
    public Object invoke(Object o) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) o;
        // The pattern is parsed once per holder here and shared with TripDetailsBinder through the
        // ObjectRef.
        kotlin.jvm.internal.Ref.ObjectRef<DatePattern> dateHolder = new kotlin.jvm.internal.Ref.ObjectRef<>();
        dateHolder.element = DatePattern.ofPattern(itemViewHolder.context.getString(R.string.order_history_date_pattern));
        itemViewHolder.itemView.setOnClickListener(new ClickHandler2(this, itemViewHolder));
        itemViewHolder.setBindCallback(new TripDetailsBinder(itemViewHolder, dateHolder));
        return Unit.INSTANCE;
    }
}
