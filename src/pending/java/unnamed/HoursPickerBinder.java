package unnamed;
import org.threeten.bp.Instant;

import android.content.Context;
import android.widget.NumberPicker;

import com.vtaxi.app.R;

import java.util.Locale;

public final class HoursPickerBinder implements NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    public final NumberPicker picker;
    public final OrderTimeSelectorFragment fragment;
    public final Instant minDate;
    public final Instant maxDate;
    public final OrderTimeSelectorFragment.SelectedTime selection;
    public final Instant today;
    public final DatePattern formatter;

    /**
     * Throws IllegalStateException when no AppComponent is found above the fragment. The date
     * pattern is null when the picker has no context.
     */
    public HoursPickerBinder(NumberPicker picker, OrderTimeSelectorFragment fragment, Instant minDate, Instant maxDate, OrderTimeSelectorFragment.SelectedTime selection, Instant today) {
        this.picker = picker;
        this.fragment = fragment;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selection = selection;
        this.today = today;

        Context ctx = picker.getContext();
        String pattern = ctx != null ? ctx.getString(R.string.order_time_selector_dialog_date_format) : null;

        OrderTimeSelectorFragment root = fragment;
        AppComponent appComponent = (AppComponent) DependencyLocator.findDependency(root, AppComponent.class, false);

        if (appComponent == null){
            throw new IllegalStateException(
                            TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found")
                                            .toString()
            );
        }

        ServerLocalesProvider localeProvider = appComponent.serverLocalesProvider();

        int localeId = localeProvider.currentLocale().ordinal();

        Locale locale;

        // Only the first three locale ordinals are mapped; any other value throws
        // UnreachableStateException.
        switch (localeId){
            case 0:
                SupportedLocales ref = SupportedLocales.INSTANCE;
                locale = SupportedLocales.primaryLocale;
                break;

            case 1:
                ref = SupportedLocales.INSTANCE;
                locale = SupportedLocales.secondaryLocale;
                break;

            case 2:
                ref = SupportedLocales.INSTANCE;
                locale = SupportedLocales.tertiaryLocale;
                break;

            default:
                throw new UnreachableStateException();
        }
        this.formatter = DatePattern.create(pattern, locale);
    }

    @Override
    public String format(int i) {
        CalendarDate date = minDate.date.plusDays(i);
        return Equality.areEqual(date, today.date) ? fragment.getString(R.string.today) : formatter.format(date);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        selection.selectedTime = RangesKt.coerceInComparable(selection.selectedTime.plusHours(newVal - oldVal), minDate, maxDate);
        Instant selected = selection.selectedTime;

        NumberPicker hoursPicker = (NumberPicker) fragment.findCachedViewById(R.id.hoursNumberPicker);
        // On the first and last allowed day the hour range is limited by the bounds
        byte minHour = selected.date.compareTo(minDate.date) <= 0 ? minDate.time.hour : (byte) 0;
        byte maxHour = selected.date.compareTo(maxDate.date) >= 0 ? maxDate.time.hour : (byte) 23;
        hoursPicker.setMinValue(minHour);
        hoursPicker.setMaxValue(maxHour);

        // Runs after the hour range is narrowed, so the other pickers see the clamped selection.
        fragment.updateTimePickers(selected, minDate, maxDate);
    }
}
