/*
 * Binds the holder's current ImageMetrics item into its row each time it is invoked: rating text,
 * a time label, a price or purchased label, and the enabled state of the clock, rating, time and
 * price views. The time label uses formatted start and end dates for a Range or an hour count for
 * a Period.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.vtaxi.app.R;

import java.util.List;

public final class OrderViewUpdater extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder holder;

    public final DatePattern datePattern;

    @Override
    public Object invoke(Object obj) {
        List it = (List) obj;
        // The holder's item must be an ImageMetrics, or this cast throws ClassCastException.
        ImageMetrics bundle = (ImageMetrics) this.holder.getItem();
        ((MaterialTextView) this.holder.getView().findViewById(R.id.ratingText)).setText(String.valueOf(bundle.getRating()));
        TextView timeText = (TextView) this.holder.getView().findViewById(R.id.timeText);
        String time;
        // For a Range, both ends are formatted with the same date pattern and passed as the two
        // arguments of range_string.
        if (bundle instanceof ImageMetrics.Range) {
            Context context = this.holder.context;
            Object[] args = new Object[2];
            ImageMetrics.Range range = (ImageMetrics.Range) bundle;
            args[0] = range.dates.getStart().format(this.datePattern);
            args[1] = range.dates.getEnd().format(this.datePattern);
            time = context.getString(R.string.range_string, args);
        } else {
            // Only Range and Period are handled; any other subtype ends in
            // UnmatchedBranchException.
            if (!(bundle instanceof ImageMetrics.Period)) {
                throw new UnmatchedBranchException();
            }
            Resources resources = this.holder.context.getResources();
            ImageMetrics.Period period = (ImageMetrics.Period) bundle;
            // The hour count picks the plural form as an int and fills the text as a Long. For
            // example, 3 hours gives quantity 3 and argument 3.
            time = resources.getQuantityString(R.plurals.hours, (int) period.duration.getHours(),
                    Long.valueOf(period.duration.getHours()));
        }
        timeText.setText(time);

        ((TextView) this.holder.getView().findViewById(R.id.priceText)).setVisibility(!bundle.isPurchased() ? 0 : 8);
        ((TextView) this.holder.getView().findViewById(R.id.purchasedText)).setVisibility(bundle.isPurchased() ? 0 : 8);
        // The price and purchased labels above are toggled opposite each other by isPurchased (0
        // visible, 8 gone). The price text is filled in even when it is hidden.
        TextView textView = (TextView) this.holder.getView().findViewById(R.id.priceText);
        ItemViewHolder itemViewHolder = this.holder;
        Object[] objArr = new Object[2];
        // Percent values are divided by 100 before formatting, so a stored 1500 shows as 15; other
        // values are shown as stored.
        float amount = ((ImageMetrics) itemViewHolder.getItem()).isPercent() ? ((ImageMetrics) this.holder.getItem()).getValue() / 100.0f : ((ImageMetrics) this.holder.getItem()).getValue();
        objArr[0] = TaxiUtils.formatNumber(amount);
        objArr[1] = ((ImageMetrics) this.holder.getItem()).getCurrency();
        // The string receives two arguments: the formatted amount and the item's currency.
        textView.setText(itemViewHolder.context.getString(R.string.unlimits_balance_in_rubles, objArr));
        ((ImageView) this.holder.getView().findViewById(R.id.clockImage)).setEnabled(bundle.isEnabled());
        ((MaterialTextView) this.holder.getView().findViewById(R.id.ratingText)).setEnabled(bundle.isEnabled());
        ((TextView) this.holder.getView().findViewById(R.id.timeText)).setEnabled(bundle.isEnabled());
        ((TextView) this.holder.getView().findViewById(R.id.priceText)).setEnabled(bundle.isEnabled());
        // The enabled state follows isEnabled on the clock, rating, time and price views; the
        // purchased label's enabled state is left unchanged.
        return UnitValue.INSTANCE;
    }

    public OrderViewUpdater(ItemViewHolder itemViewHolder, DatePattern datePattern) {
        super(1);
        this.holder = itemViewHolder;
        this.datePattern = datePattern;
    }
}
