package unnamed;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.syrelio.ui.kit.DayView;

public final class DayViewUpdater extends Lambda implements Function1<List<? extends Object>, UnitValue> {

  public final AddressRowHolder owner;
  public final ItemViewHolder holder;
  public final DatePattern zone;

  @Override
  public Object invoke(Object input) {
    List payloads = (List) input;
    final Purchases.Details item = (Purchases.Details) this.holder.getItem();
    ((DayView) this.holder.getView().findViewById(com.vtaxi.app.R.id.dayView)).setDayNumber(String.valueOf(item.period.getFrom().date.day));
    DayView dayView = (DayView) this.holder.getView().findViewById(com.vtaxi.app.R.id.dayView);
    LocalDate date = item.period.getFrom().date.toLocalDate();
    FormatWidth width = FormatWidth.FULL;
    Locale locale;
    // The month name's language follows the fragment's locale setting; any ordinal beyond 2
    // throws.
    switch (this.owner.fragment.locale.ordinal()) {
      case 0:
        LocaleHolder localeHolder = LocaleHolder.INSTANCE;
        locale = LocaleHolder.LOCALE_0;
        break;
      case 1:
        localeHolder = LocaleHolder.INSTANCE;
        locale = LocaleHolder.LOCALE_1;
        break;
      case 2:
        localeHolder = LocaleHolder.INSTANCE;
        locale = LocaleHolder.LOCALE_2;
        break;
      default:
        throw new UnreachableStateException();
    }
    Objects.requireNonNull(date);
    DateFormatBuilder builder = new DateFormatBuilder();
    // Full-width month text only, so the result is a month name without day or year.
    builder.appendText(DateField.MONTH_OF_YEAR, width);
    dayView.setDayAlphabetic(builder.toFormatter(locale).format(date));
    ((TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.typeText))
        .setText(this.owner.fragment.getString(item.type == Purchases.Kind.SHIFT ? com.vtaxi.app.R.string.unlimits_shift
        : com.vtaxi.app.R.string.unlimits_package));
    ((TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.timeText))
        .setText(this.holder.context.getString(com.vtaxi.app.R.string.range_string, item.period.getFrom().format(this.zone), item.period.getTo().format(this.zone)));
    TextView priceText = (TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.priceText);
    BaseFragment fragment = this.owner.fragment;
    // Slot 0 holds the price and slot 1 the currency symbol, matching the price format string.
    Object[] args = new Object[2];
    args[0] = item.price;
    CurrencyFragment currencyFragment = this.owner.fragment;
    CurrencyInfo currency = currencyFragment.currency;
    String symbol;
    // Fall back to the ruble sign when no currency symbol is known
    if (currency == null || (symbol = currency.symbol) == null) {
      symbol = currencyFragment.getString(com.vtaxi.app.R.string.ruble);
    }
    args[1] = symbol;
    priceText.setText(fragment.getFormattedString(com.vtaxi.app.R.string.my_purchases_price_in_rubles, args));
    return UnitValue.INSTANCE;
  }

  public DayViewUpdater(AddressRowHolder owner, ItemViewHolder holder, DatePattern zone) {
    super(1);
    this.owner = owner;
    this.holder = holder;
    this.zone = zone;
  }
}
