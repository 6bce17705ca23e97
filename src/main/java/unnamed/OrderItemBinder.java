/*
 * Prepares an order list item view once per holder. It installs a click handler, puts sized icons
 * at the start of the date, distance and rating texts, and registers a bind callback that fills
 * the item later. Time and date-time formatters are built here from string resources in the system
 * zone. They are handed to OrderCardBinder together with this binder, whose selectors and flags
 * that callback can then read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.vtaxi.app.R;

import org.threeten.bp.ZoneId;

public final class OrderItemBinder extends Lambda implements Function1<ItemViewHolder, UnitValue> {
    public final kotlin.jvm.functions.Function1<Object, ? extends BaseOrder> orderSelector;
    public final kotlin.jvm.functions.Function1<Object, ? extends Factor> distanceSelector;
    public final kotlin.jvm.functions.Function1<Object, Boolean> routeFlag;
    public final kotlin.jvm.functions.Function1 bindTitle;
    public final boolean useResIds;

    public OrderItemBinder(kotlin.jvm.functions.Function1 bindTitle, kotlin.jvm.functions.Function1 orderSelector, kotlin.jvm.functions.Function1 distanceSelector, boolean useResIds, kotlin.jvm.functions.Function1 routeFlag) {
        super(1);
        this.bindTitle = bindTitle;
        this.orderSelector = orderSelector;
        this.distanceSelector = distanceSelector;
        this.useResIds = useResIds;
        this.routeFlag = routeFlag;
    }

    public UnitValue invoke(ItemViewHolder holder) {
        // The date and distance icons use 16 and the rating star uses 12, each converted to pixels
        // for this holder's context.
        int iconSize = SpannableUtilsKt.dimenToPx(holder.context, 16);
        int smallIconSize = SpannableUtilsKt.dimenToPx(holder.context, 12);
        holder.itemView.setOnClickListener(new ClickHandler4(this, holder));
        TextView dateText = (TextView) holder.getView().findViewById(R.id.dateText);
        Drawable timeIcon = SpannableUtilsKt.requireDrawable(holder.context, R.drawable.ic_time_black_24);
        // Bounds are set before attaching, so each icon is drawn at the chosen square size.
        timeIcon.setBounds(0, 0, iconSize, iconSize);
        TextViewHelper.setStartDrawable(dateText, timeIcon);
        TextView distanceText = (TextView) holder.getView().findViewById(R.id.distanceText);
        Drawable locationIcon = SpannableUtilsKt.requireDrawable(holder.context, R.drawable.ic_location_24);
        locationIcon.setBounds(0, 0, iconSize, iconSize);
        TextViewHelper.setStartDrawable(distanceText, locationIcon);
        TextView ratingText = (TextView) holder.getView().findViewById(R.id.ratingText);
        Drawable starIcon = SpannableUtilsKt.requireDrawable(holder.context, R.drawable.ic_star_filled_12);
        starIcon.setBounds(0, 0, smallIconSize, smallIconSize);
        TextViewHelper.setStartDrawable(ratingText, starIcon);
        // Both formatters are created once per holder and reused on every bind. The default zone
        // is read at this point, so a later zone change is not picked up by this holder.
        ItemBindingKt.setBindCallback(holder, new OrderCardBinder(this, holder, DatePattern.of(holder.context.getString(R.string.order_time_format)).withZone(ZoneId.systemDefault()), DatePattern.of(holder.context.getString(R.string.order_date_time_format)).withZone(ZoneId.systemDefault())));
        return UnitValue.INSTANCE;
    }
}
