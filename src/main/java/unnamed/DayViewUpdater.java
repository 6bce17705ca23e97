/*
 * Fills one purchase row with the item's schedule and price. The day number and the localized full
 * month name go into a DayView, and the type, time range and price go into TextViews. The holder
 * supplies the item and the row view. The owner binding supplies the fragment, whose locale
 * setting, strings and state are read. zone formats the start and end times. The payload list
 * passed in is never read.
 */
package unnamed;

import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.syrelio.ui.kit.DayView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;

public final class DayViewUpdater extends Lambda implements Function1<List<? extends Object>, UnitValue> {

  public final ArchiveFragment.ArchiveItemBinding owner;
  public final ItemViewHolder holder;
  public final DatePattern zone;

  @Override
  public Object invoke(Object input) {
    List payloads = (List) input;
    // The cast requires the holder's item to be a Booster; any other item type throws
    // ClassCastException.
    final MyPurchaseItem.Booster item = (MyPurchaseItem.Booster) this.holder.getItem();
    ((DayView) this.holder.getView().findViewById(com.vtaxi.app.R.id.dayView)).setDayNumber(String.valueOf(item.schedule.getStart().getDayOfMonth()));
    DayView dayView = (DayView) this.holder.getView().findViewById(com.vtaxi.app.R.id.dayView);
    LocalDate date = item.schedule.getStart().toLocalDate();
    FormatWidth width = FormatWidth.FULL;
    Locale locale;
    // The fragment's locale enum ordinal selects one of the three LocaleConstants locales. Any
    // ordinal outside 0 to 2 throws UnreachableStateException.
    switch (this.owner.fragment.locale.ordinal()) {
      case 0:
        LocaleConstants localeHolder = LocaleConstants.INSTANCE;
        locale = LocaleConstants.primaryLocale;
        break;
      case 1:
        localeHolder = LocaleConstants.INSTANCE;
        locale = LocaleConstants.secondaryLocale;
        break;
      case 2:
        localeHolder = LocaleConstants.INSTANCE;
        locale = LocaleConstants.tertiaryLocale;
        break;
      default:
        throw new UnreachableStateException();
    }
    Objects.requireNonNull(date);
    DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
    // FULL maps by name to TextStyle.FULL, so a schedule starting in March shows the full month
    // name, "March" in an English locale.
    builder.appendText(ChronoField.MONTH_OF_YEAR, TextStyle.valueOf(width.name()));
    dayView.setDayAlphabetic(builder.toFormatter(locale).format(date));
    ((TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.typeText))
        .setText(this.owner.fragment.getString(item.kind == MyPurchaseItem.Kind.SHIFT ? com.vtaxi.app.R.string.unlimits_shift
        : com.vtaxi.app.R.string.unlimits_package));
    ((TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.timeText))
        .setText(this.holder.context.getString(com.vtaxi.app.R.string.range_string, this.zone.format(item.schedule.getStart()), this.zone.format(item.schedule.getEnd())));
    TextView priceText = (TextView) this.holder.getView().findViewById(com.vtaxi.app.R.id.priceText);
    BaseFragment fragment = this.owner.fragment;
    Object[] args = new Object[2];
    args[0] = item.price;
    ArchiveFragment currencyFragment = this.owner.fragment;
    Project currency = currencyFragment.state;
    String symbol;
    // Fall back to the ruble sign when no currency symbol is known
    if (currency == null || (symbol = currency.currencySymbol) == null) {
      symbol = currencyFragment.getString(com.vtaxi.app.R.string.ruble);
    }
    args[1] = symbol;
    priceText.setText(fragment.getString(com.vtaxi.app.R.string.my_purchases_price_in_rubles, args));
    return UnitValue.INSTANCE;
  }

  public DayViewUpdater(ArchiveFragment.ArchiveItemBinding owner, ItemViewHolder holder, DatePattern zone) {
    super(1);
    this.owner = owner;
    this.holder = holder;
    this.zone = zone;
  }
}
