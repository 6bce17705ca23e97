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

/**
 * Fills every view of one purchase card from the holder's current item each time it runs. Views
 * are looked up by id on every call.
 */
public final class PurchaseCardBinder extends Lambda implements Function1<List<? extends Object>, Unit> {
    public final ItemViewHolder holder;
    public final DateValue format;
    public final AddressRowHolder owner;

    public PurchaseCardBinder(AddressRowHolder owner, ItemViewHolder holder, DateValue format) {
        super(1);
        this.owner = owner;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public Object invoke(Object p1) {
        List payloads = (List) p1;
        PurchaseModel.Item item = (PurchaseModel.Item) this.holder.getItem();
        ((DayView) this.holder.getView().findViewById(R.id.dayView)).setDayNumber(String.valueOf(((PurchaseModel.Item) this.holder.getItem()).schedule.getStart().date.dayOfMonth));
        DayView dayView = (DayView) this.holder.getView().findViewById(R.id.dayView);
        LocalDate startDate = ((PurchaseModel.Item) this.holder.getItem()).schedule.getStart().date.toLocalDate();
        FormatWidth width = FormatWidth.SHORT;
        Locale locale;
        // the app language selects one of three fixed locales for the weekday name
        switch (this.owner.fragment.locale.ordinal()) {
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
            // A locale value past the three handled ordinals throws here, so a new app language
            // needs its own branch.
            default:
                throw new NoWhenBranchMatchedException();
        }

        // A null start date fails here rather than inside the formatter.
        Objects.requireNonNull(startDate);
        // SHORT width gives the abbreviated weekday name in the chosen locale, shown next to the
        // day number.
        dayView.setDayAlphabetic(new DateFormatBuilder().appendText(DateField.DAY_OF_WEEK, width).toFormatter(locale).format(startDate));
        ((TextView) this.holder.getView().findViewById(R.id.typeText)).setText(this.owner.fragment.getString(item.kind == PurchaseModel.Kind.SHIFT ? R.string.unlimits_shift : R.string.unlimits_package));
        ((TextView) this.holder.getView().findViewById(R.id.timeText)).setText((CharSequence) this.holder.context.getString(R.string.range_string, item.schedule.getStart().format(this.format), item.schedule.getEnd().format(this.format)));
        TextView priceText = (TextView) this.holder.getView().findViewById(R.id.priceText);
        BaseFragment baseFragment = this.owner.fragment;
        // The price string takes two arguments in this order: the item price, then the currency
        // symbol.
        int priceRes = R.string.my_purchases_price_in_rubles;
        Object[] priceArgs = new Object[2];
        priceArgs[0] = item.price;
        MyPurchasesFragment purchasesFragment = this.owner.fragment;
        Project project = purchasesFragment.currentUser;
        String currency;
        // With no current user, or a user without a currency symbol, the ruble string is used
        // instead.
        if (project == null || (currency = project.currencySymbol) == null) {
            currency = purchasesFragment.getString(R.string.ruble);
        }

        priceArgs[1] = currency;
        priceText.setText((CharSequence) baseFragment.getString(priceRes, priceArgs));
        TextView purchasedText = (TextView) this.holder.getView().findViewById(R.id.purchasedText);
        if (item.state.active) {
            // Every branch either sets or clears the click listener, so a listener from an earlier
            // bind of this view never stays attached.
            purchasedText.setOnClickListener(null);
            purchasedText.setText((CharSequence) this.owner.fragment.getString(R.string.my_purchases_current));
            purchasedText.setTextColor(ColorResolver.resolve(purchasedText.getContext(), R.color.green));
            Drawable timeIcon = ResourcesUtil.requireDrawable(purchasedText.getContext(), R.drawable.ic_time_black_32);
            AsyncUtils.tint(timeIcon, ColorResolver.resolve(purchasedText.getContext(), R.color.green));
            TextViewDrawables.setTopDrawable(purchasedText, timeIcon);
        } else {
            purchasedText.setText((CharSequence) this.owner.fragment.getString(R.string.favorite_address_delete));
            purchasedText.setTextColor(ColorResolver.resolve(purchasedText.getContext(), R.color.red));
            Drawable deleteIcon = ResourcesUtil.requireDrawable(purchasedText.getContext(), R.drawable.ic_delete_32);
            AsyncUtils.tint(deleteIcon, ColorResolver.resolve(purchasedText.getContext(), R.color.red));
            TextViewDrawables.setTopDrawable(purchasedText, deleteIcon);
            // Only inactive SHIFT items get a delete action. Inactive packages show the red delete
            // icon but ignore clicks.
            if (item.kind == PurchaseModel.Kind.SHIFT) {
                purchasedText.setOnClickListener(new DeleteClickListener(this, item));
            } else {
                purchasedText.setOnClickListener(null);
            }
        }

        return Unit.INSTANCE;
    }
}
