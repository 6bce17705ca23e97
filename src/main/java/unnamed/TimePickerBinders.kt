package unnamed

import android.widget.NumberPicker
import org.threeten.bp.LocalDateTime
import java.util.Locale

/**
 * The hour wheel of the order time sheet: moving it moves the picked time by whole hours, kept
 * inside the preorder window; the minute wheel's range follows the new hour.
 */
class HoursPickerBinder(
    private val fragment: OrderTimeSelectorFragment,
    private val selection: OrderTimeSelectorFragment.SelectedTime,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) : NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    override fun format(value: Int): String = String.format(Locale.ROOT, "%02d", value)

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        selection.selectedTime = selection.selectedTime.plusHours((newVal - oldVal).toLong()).coerceIn(start, end)
        fragment.updateMinutePicker(selection.selectedTime, start, end)
    }
}

/**
 * The minute wheel: its values are five-minute slots (slot 7 is 35 minutes); a pick sets the
 * minutes of the picked time, kept inside the preorder window.
 */
class MinutePickerBinder(
    private val picker: NumberPicker,
    private val fragment: OrderTimeSelectorFragment,
    private val selection: OrderTimeSelectorFragment.SelectedTime,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) : NumberPicker.OnValueChangeListener, NumberPicker.Formatter {

    override fun format(value: Int): String = String.format(Locale.ROOT, "%02d", value * 5)

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        selection.selectedTime = selection.selectedTime.withMinute(newVal * 5).coerceIn(start, end)
    }
}

/** Keeps the time inside min..max (LocalDateTime compares as a ChronoLocalDateTime). */
fun LocalDateTime.coerceIn(min: LocalDateTime, max: LocalDateTime): LocalDateTime = when {
    isBefore(min) -> min
    isAfter(max) -> max
    else -> this
}
