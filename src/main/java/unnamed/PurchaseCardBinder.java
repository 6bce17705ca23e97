/*
 * Binds one booster purchase item to its card view each time it is invoked. The card shows the day
 * number and weekday of the schedule start, a shift or package label, the start to end time range,
 * the price with a currency and a status label. Active items get a green current label with a time
 * icon and no click action. Inactive ones get a red delete label with a delete icon, clickable
 * only for shift items.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.syrelio.ui.kit.DayView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;

public final class PurchaseCardBinder extends Lambda implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final ItemViewHolder holder;
    public final DatePattern format;
    public final MyPurchasesFragment owner;

    public PurchaseCardBinder(MyPurchasesFragment owner, ItemViewHolder holder, DatePattern format) {
        super(1);
        this.owner = owner;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public Object invoke(Object p1) {
        List payloads = (List) p1;
        // The item is cast to Booster, so binding any other item type throws ClassCastException.
        MyPurchaseItem.Booster item = (MyPurchaseItem.Booster) this.holder.getItem();
        ((DayView) this.holder.getView().findViewById(R.id.dayView)).setDayNumber(String.valueOf(((MyPurchaseItem.Booster) this.holder.getItem()).schedule.getStart().getDayOfMonth()));
        DayView dayView = (DayView) this.holder.getView().findViewById(R.id.dayView);
        LocalDate startDate = ((MyPurchaseItem.Booster) this.holder.getItem()).schedule.getStart().toLocalDate();
        // SHORT is converted to a TextStyle by name below, so each FormatWidth constant must share
        // its name with a TextStyle constant or valueOf throws IllegalArgumentException.
        FormatWidth width = FormatWidth.SHORT;
        Locale locale;
        // the app language selects one of three fixed locales for the weekday name
        switch (this.owner.getLocale().ordinal()) {
            case 0: {
                LocaleConstants constants = LocaleConstants.INSTANCE;
                locale = LocaleConstants.primaryLocale;
                break;
            }
            case 1: {
                LocaleConstants constants = LocaleConstants.INSTANCE;
                locale = LocaleConstants.secondaryLocale;
                break;
            }
            case 2: {
                LocaleConstants constants = LocaleConstants.INSTANCE;
                locale = LocaleConstants.tertiaryLocale;
                break;
            }
            // Any locale ordinal above 2 lands here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        Objects.requireNonNull(startDate);
        // Formats only the day-of-week field, so a start date on a Friday gives that locale's
        // abbreviated name for Friday.
        dayView.setDayAlphabetic(new DateTimeFormatterBuilder().appendText(ChronoField.DAY_OF_WEEK, TextStyle.valueOf(width.name())).toFormatter(locale).format(startDate));
        ((TextView) this.holder.getView().findViewById(R.id.typeText)).setText(this.owner.getString(item.kind == MyPurchaseItem.Kind.SHIFT ? R.string.unlimits_shift : R.string.unlimits_package));
        ((TextView) this.holder.getView().findViewById(R.id.timeText)).setText((CharSequence) this.holder.context.getString(R.string.range_string, this.format.format(item.schedule.getStart()), this.format.format(item.schedule.getEnd())));
        TextView priceText = (TextView) this.holder.getView().findViewById(R.id.priceText);
        BaseFragment baseFragment = this.owner;
        // The price string takes two arguments: the item price and a currency symbol.
        int priceRes = R.string.my_purchases_price_in_rubles;
        Object[] priceArgs = new Object[2];
        priceArgs[0] = item.price;
        MyPurchasesFragment purchasesFragment = this.owner;
        Project project = purchasesFragment.getCurrentUser();
        String currency;
        // Falls back to the ruble string when there is no current user or the user has no currency
        // symbol.
        if (project == null || (currency = project.currencySymbol) == null) {
            currency = purchasesFragment.getString(R.string.ruble);
        }

        priceArgs[1] = currency;
        priceText.setText((CharSequence) baseFragment.getString(priceRes, priceArgs));
        TextView purchasedText = (TextView) this.holder.getView().findViewById(R.id.purchasedText);
        // Both branches set the text, color, icon and click listener, so a view bound earlier in
        // the other state keeps none of its old look or action.
        if (item.state.active) {
            purchasedText.setOnClickListener(null);
            purchasedText.setText((CharSequence) this.owner.getString(R.string.my_purchases_current));
            purchasedText.setTextColor(ColorResolver.resolve(purchasedText.getContext(), R.color.green));
            Drawable timeIcon = ResourcesUtil.requireDrawable(purchasedText.getContext(), R.drawable.ic_time_black_32);
            AsyncUtils.tint(timeIcon, ColorResolver.resolveColor(purchasedText.getContext(), R.color.green));
            TextViewDrawables.setTopDrawable(purchasedText, timeIcon);
        } else {
            purchasedText.setText((CharSequence) this.owner.getString(R.string.favorite_address_delete));
            purchasedText.setTextColor(ColorResolver.resolve(purchasedText.getContext(), R.color.red));
            Drawable deleteIcon = ResourcesUtil.requireDrawable(purchasedText.getContext(), R.drawable.ic_delete_32);
            AsyncUtils.tint(deleteIcon, ColorResolver.resolveColor(purchasedText.getContext(), R.color.red));
            TextViewDrawables.setTopDrawable(purchasedText, deleteIcon);
            if (item.kind == MyPurchaseItem.Kind.SHIFT) {
                // Only shift items get a delete action; package items show the delete label
                // without one.
                purchasedText.setOnClickListener(new DeleteClickListener(this, item));
            } else {
                purchasedText.setOnClickListener(null);
            }
        }

        return Unit.INSTANCE;
    }
}
