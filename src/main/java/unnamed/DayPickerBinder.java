/*
 * Drives the day picker of the order-time dialog. Picker value i stands for the day minDate plus i
 * days, and it is labelled with the today string or with the dialog's date pattern in the app
 * language's locale. A change moves the shared SelectedTime by the same number of days and keeps
 * it within minDate..maxDate. It then narrows the hour picker to the hours allowed on that day and
 * lets the fragment refit its minute picker.
 */
package unnamed;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import android.content.Context;
import android.widget.NumberPicker;

import com.vtaxi.app.R;

import java.util.Locale;

public final class DayPickerBinder implements NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    public final NumberPicker picker;
    public final OrderTimeSelectorFragment fragment;
    public final LocalDateTime minDate;
    public final LocalDateTime maxDate;
    public final OrderTimeSelectorFragment.SelectedTime selection;
    public final LocalDateTime today;
    public final DatePattern formatter;

    /**
     * Throws IllegalStateException when no AppComponent is found above the fragment. The date
     * pattern is null when the picker has no context.
     */
    public DayPickerBinder(NumberPicker picker, OrderTimeSelectorFragment fragment, LocalDateTime minDate, LocalDateTime maxDate, OrderTimeSelectorFragment.SelectedTime selection, LocalDateTime today) {
        this.picker = picker;
        this.fragment = fragment;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selection = selection;
        this.today = today;

        Context ctx = picker.getContext();
        String pattern = ctx != null ? ctx.getString(R.string.order_time_selector_dialog_date_format) : null;

        AppComponent appComponent = DependencyLocator.findDependency(fragment, AppComponent.class, false);

        if (appComponent == null){
            throw new IllegalStateException(
                            TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found")
                                            .toString()
            );
        }

        AppSettings localeProvider = appComponent.settings();

        // The ordinal of the app's language setting picks the locale, so day and month names
        // follow that setting.
        int localeId = localeProvider.getLanguage2().ordinal();

        Locale locale;

        // Only the first three locale ordinals are mapped; any other value throws
        // UnreachableStateException.
        switch (localeId){
            case 0:
                AppLocales ref = AppLocales.INSTANCE;
                locale = AppLocales.primary;
                break;

            case 1:
                ref = AppLocales.INSTANCE;
                locale = AppLocales.secondary;
                break;

            case 2:
                ref = AppLocales.INSTANCE;
                locale = AppLocales.tertiary;
                break;

            default:
                throw new UnreachableStateException();
        }
        this.formatter = DatePattern.create(pattern, locale);
    }

    @Override
    public String format(int i) {
        // E.g. minDate 2021-03-05T14:30 and i = 2 give 2021-03-07; when that is today's date, the
        // label is the today string instead.
        LocalDate date = minDate.toLocalDate().plusDays(i);
        return Equality.areEqual(date, today.toLocalDate()) ? fragment.getString(R.string.today) : formatter.format(date);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the step is applied, not the absolute value: going from 0 to 1 adds one day and
        // keeps the chosen hour and minute. A result past maxDate or before minDate is pulled back
        // to that bound.
        selection.selectedTime = RangesKt.coerceInComparable(selection.selectedTime.plusDays(newVal - oldVal), minDate, maxDate);
        LocalDateTime selected = selection.selectedTime;

        NumberPicker hoursPicker = (NumberPicker) fragment.requireView().findViewById(R.id.hoursNumberPicker);
        // On the first and last allowed day the hour range is limited by the bounds
        int minHour = selected.toLocalDate().compareTo(minDate.toLocalDate()) <= 0 ? minDate.getHour() : 0;
        // E.g. minDate at 14:30 on the selected day gives hours 14..23. When minDate and maxDate
        // fall on the same day, both ends are narrowed.
        int maxHour = selected.toLocalDate().compareTo(maxDate.toLocalDate()) >= 0 ? maxDate.getHour() : 23;
        hoursPicker.setMinValue(minHour);
        hoursPicker.setMaxValue(maxHour);

        // Runs after the hour range is narrowed, so the other pickers see the clamped selection.
        fragment.updateMinutePicker(selected, minDate, maxDate);
    }
}
