/*
 * Fills one trip-history row from the holder's current TripState when invoked. It first localizes
 * the shared date pattern, then writes the date, price, origin, intermediate stops and destination
 * into the row's text views. The incoming list is cast but not read; all data comes from the
 * holder's item and context.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;

public final class TripDetailsBinder extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder fragment;
    public final kotlin.jvm.internal.Ref.ObjectRef dateHolder;

    @Override
    public Object invoke(Object o) {
        List<? extends Object> list = (List<? extends Object>) o;
        kotlin.jvm.internal.Ref.ObjectRef dateHolder = this.dateHolder;
        // The localized pattern replaces the holder's element, so the date text set next, and any
        // code sharing this Ref, use the localized version.
        dateHolder.element = TaxiUtils.localizeDate((DatePattern) dateHolder.element, fragment.context.getString( R.string.order_history_date_pattern), ((TripState) fragment.getItem()).locale);
        ((TextView)  fragment.getView().findViewById(R.id.dateText)).setText(((TripState) fragment.getItem()).dateFormatter.format(((DatePattern) this.dateHolder.element).formatter));
        // Prices flagged as cents are divided by 100 before formatting, e.g. 1250 becomes 12.5;
        // otherwise the raw value is shown.
        float price2 = (((TripState) fragment.getItem()).priceInfo).isCents ? ((TripState) fragment.getItem()).price / 100.0F : ((TripState) fragment.getItem()).price;
        ((TextView)  fragment.getView().findViewById(R.id.priceText)).setText(fragment.context.getString( R.string.price_pattern, new Object[] {TaxiUtils.formatNumber(price2), ((TripState) fragment.getItem()).priceInfo.currency}));

        Route2 route = ((TripState) fragment.getItem()).route;
        ((TextView)  fragment.getView().findViewById(R.id.fromText)).setText(AddressFormatter.formatFullAddress(route.getFirstAddress(), fragment.context, false, false));
        View intermediateLayout = (LinearLayout)  fragment.getView().findViewById(R.id.intermediateLayout);
        List<ItemType> addresses  = route.addresses;
        // The layout is shown only when there are stops between the first and last address
        intermediateLayout.setVisibility(addresses.subList(1, addresses.size() - 1).isEmpty() ? View.GONE : View.VISIBLE);
        TextView intermediateText = (TextView)  fragment.getView().findViewById(R.id.intermediateText);
        // Counts the addresses between the first and the last, e.g. 4 addresses give 2 stops; the
        // route needs at least two addresses, since fewer makes the subList call above throw.
        int stops = route.addresses.size() - 2;
        CharSequence formattedAddress;
        switch (stops) {
            case 0:
                // No stops: the text is cleared while the layout stays hidden.
                formattedAddress = null;
                break;
            case 1:
                List<ItemType> routeAddresses = route.addresses;
                // Exactly one stop: its full address is shown instead of a count.
                formattedAddress = AddressFormatter.formatFullAddress(CollectionUtils.single(routeAddresses.subList(1, routeAddresses.size() - 1)), fragment.context, false, false);
                break;
            default:
                // Two or more stops collapse into a plural string carrying the count, e.g. 3 for a
                // route of five addresses.
                formattedAddress = fragment.context.getResources().getQuantityString(R.plurals.stops_collapsed_pattern, stops, stops);
        }
        intermediateText.setText(formattedAddress);

        ((TextView)  fragment.getView().findViewById(R.id.toText)).setText(AddressFormatter.formatFullAddress(CollectionUtils.last(route.addresses), fragment.context, false, false));
        return UnitValue.INSTANCE;
    }

    public TripDetailsBinder(ItemViewHolder fragment, kotlin.jvm.internal.Ref.ObjectRef dateHolder) {
        super(1);
        this.fragment = fragment;
        this.dateHolder = dateHolder;
    }
}
