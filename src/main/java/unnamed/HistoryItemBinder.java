package unnamed;

import android.view.View;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;

/**
 * Fills an order history row (view_order_history) from its holder's TripState each time the row
 * is bound: the date in the holder's pattern, the price with its currency, the first address, the
 * stops between (one by its address, more as a count; hidden when there are none) and the last
 * address. The payload list is not read.
 */
public final class HistoryItemBinder extends Lambda implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final ItemViewHolder holder;
    public final kotlin.jvm.internal.Ref.ObjectRef<DatePattern> dateHolder;

    public HistoryItemBinder(ItemViewHolder holder, kotlin.jvm.internal.Ref.ObjectRef<DatePattern> dateHolder) {
        super(1);
        this.holder = holder;
        this.dateHolder = dateHolder;
    }

    @Override
    public Object invoke(Object payloads) {
        TripState trip = (TripState) holder.getItem();
        View view = holder.getView();
        ((TextView) view.findViewById(R.id.dateText)).setText(dateHolder.element.format(trip.createdAt));
        ((TextView) view.findViewById(R.id.priceText)).setText(holder.context.getString(R.string.price_pattern,
                TaxiUtils.formatNumber(trip.price), trip.currency));
        List<String> addresses = trip.addresses;
        int count = addresses.size();
        ((TextView) view.findViewById(R.id.fromText)).setText(count > 0 ? addresses.get(0) : null);
        ((TextView) view.findViewById(R.id.toText)).setText(count > 1 ? addresses.get(count - 1) : null);
        int stops = Math.max(0, count - 2);
        view.findViewById(R.id.intermediateLayout).setVisibility(stops == 0 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.intermediateText)).setText(stops == 0 ? null
                : stops == 1 ? addresses.get(1)
                : holder.context.getResources().getQuantityString(R.plurals.stops_collapsed_pattern, stops, stops));
        return UnitValue.INSTANCE;
    }
}
