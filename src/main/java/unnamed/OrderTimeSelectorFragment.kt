/*
 * Lets the user pick an order time in five-minute steps within a window from now plus PERIOD_START
 * to now plus PERIOD_END. It uses day, hour and minute NumberPickers in an expanded bottom sheet.
 * The chosen time lives in one SelectedTime holder passed to all three picker binders. It starts
 * at the window start for an immediate order, or at the scheduled time rounded down and clamped
 * into the window. Save sends the held time as ScheduleMode.Scheduled to the orderTimeSubject of
 * OrderActions and closes the sheet.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Period

class OrderTimeSelectorFragment : SheetDialogFragment() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val utils = LocalDateTime.now()

        val args = requireArguments()
        val startPeriod = args.getSerializable(PERIOD_START) as Duration
        val endPeriod = args.getSerializable(PERIOD_END) as Duration

        // rounded up to a multiple of five minutes
        val instantStart = utils.plus(startPeriod).let {
            // For example, 10:07 gives 7 % 5 = 2, so plusMinutes(3) yields 10:10. Seconds from
            // now() are kept.
            val minutesDiff = it.toLocalTime().minute % 5
            if (minutesDiff == 0) {
                it
            } else {
                it.plusMinutes(5 - minutesDiff.toLong())
            }
        }
        // rounded down to a multiple of five minutes
        val instantEnd = utils.plus(endPeriod).let {
            // For example, 18:58 gives 3, so minusMinutes(3) yields 18:55.
            val minutesDiff = it.toLocalTime().minute % 5
            if (minutesDiff == 0) {
                it
            } else {
                it.minusMinutes(minutesDiff.toLong())
            }
        }
        val selectedTime = SelectedTime(
            when (val orderTime = requireArguments().getParcelable<Parcelable>(ORDER_TIME) as OrderTime) {
                ScheduleMode.Immediate.INSTANCE -> {
                    instantStart
                }

                is ScheduleMode.Scheduled -> {
                    val needDateByUser = orderTime.date.let {
                        val minutesDiff = it.toLocalTime().minute % 5
                        if (minutesDiff == 0) {
                            it
                        } else {
                            it.minusMinutes(minutesDiff.toLong())
                        }
                    }
                    needDateByUser.coerceIn(instantStart, instantEnd)
                }

                else -> instantStart
            }
        )

        findDialogChild<NumberPicker>(R.id.dayNumberPicker).apply {
            clearPickerFilters(this)
            minValue = 0
            // Day value 0 is the start date. A start on the 5th and an end on the 7th give values
            // 0..2.
            maxValue = Period.between(instantStart.toLocalDate(), instantEnd.toLocalDate()).days
            value = Period.between(instantStart.toLocalDate(), selectedTime.selectedTime.toLocalDate())
                .days
        }.let {
            val binder = DayPickerBinder(
                it,
                this,
                instantStart,
                instantEnd,
                selectedTime,
                utils
            )

            it.setOnValueChangedListener(binder)
            it.setFormatter(binder)
        }

        findDialogChild<NumberPicker>(R.id.hoursNumberPicker).apply {
            clearPickerFilters(this)
            // Hours are bounded by the start hour only on the start date and by the end hour only
            // on the end date; days in between allow 0..23.
            minValue = if (selectedTime.selectedTime.toLocalDate() > instantStart.toLocalDate()) {
                0
            } else {
                instantStart.hour
            }
            maxValue = if (selectedTime.selectedTime.toLocalDate() < instantEnd.toLocalDate()) {
                23
            } else {
                instantEnd.hour
            }
            value = selectedTime.selectedTime.hour
        }.also {
            val binder = HoursPickerBinder(
                this,
                selectedTime,
                instantStart,
                instantEnd
            )

            it.setOnValueChangedListener(binder)
            it.setFormatter(binder)
        }

        findDialogChild<NumberPicker>(R.id.minuteNumberPicker).apply {
            clearPickerFilters(this)
            minValue = minMinute(selectedTime.selectedTime, instantStart)
            maxValue = maxMinute(selectedTime.selectedTime, instantEnd)
            // Minute values are five-minute slots 0..11, so 10:35 shows slot 7.
            value = selectedTime.selectedTime.minute / 5
        }.also {
            val binder = MinutePickerBinder(
                it,
                this,
                selectedTime,
                instantStart,
                instantEnd
            )

            it.setOnValueChangedListener(binder)
            it.setFormatter(binder)
        }

        // Always sends Scheduled, even when the sheet opened for an immediate order.
        view.findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            findComponent<OrderActions>().orderTimeSubject().onNext(
                ScheduleMode.Scheduled(
                    selectedTime.selectedTime
                )
            )
            dismiss()
        }
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * On the end date, at or past the end hour, the last slot is the end minute's slot; an end of
     * 18:55 gives 11. Otherwise the last slot is 11, the :55 slot.
     */
    private fun maxMinute(
        selectedTime: LocalDateTime,
        instantEnd: LocalDateTime
    ): Int =
        if (selectedTime.toLocalDate() == instantEnd.toLocalDate() &&
            selectedTime.hour >= instantEnd.hour
        ) {
            instantEnd.toLocalTime().minute / 5
        } else {
            11
        }

    /**
     * On the start date, at or before the start hour, the first slot is the start minute's slot; a
     * start of 10:10 gives 2. Otherwise it is 0.
     */
    private fun minMinute(
        selectedTime: LocalDateTime,
        instantStart: LocalDateTime
    ): Int =
        if (selectedTime.toLocalDate() == instantStart.toLocalDate() &&
            selectedTime.hour <= instantStart.hour
        ) {
            instantStart.toLocalTime().minute / 5
        } else {
            0
        }

    /**
     * Removes the input filters from every EditText child of the picker.
     */
    private fun clearPickerFilters(picker: NumberPicker) {
        for (i in 0 until picker.childCount) {
            val selectorWheelPaintField = picker.getChildAt(i)
            if (selectorWheelPaintField is EditText) {
                selectorWheelPaintField.filters = arrayOf()
            }
        }
    }

    /**
     * Recomputes the minute slot bounds for a new selected time, using the same rules as the
     * initial setup.
     */
    fun updateMinutePicker(selectedTime: LocalDateTime, startTime: LocalDateTime, endTime: LocalDateTime) {
        val minMinutes = minMinute(selectedTime, startTime)
        val maxMinutes = maxMinute(selectedTime, endTime)
        with(findDialogChild<NumberPicker>(R.id.minuteNumberPicker)) {
            minValue = minMinutes
            maxValue = maxMinutes
        }
    }

    /**
     * The view must exist, and the cast to T is unchecked, so a wrong type fails only where the
     * result is used.
     */
    private fun <T : View> findDialogChild(@IdRes id: Int): T = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.screen_order_time_selector, group, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A mutable holder passed to all three binders and read by Save, so whatever time it holds
     * when Save is pressed is the time sent.
     */
    class SelectedTime(@JvmField var selectedTime: LocalDateTime)

    companion object {
        /**
         * The two period keys must hold Serializable Durations, and ORDER_TIME must hold a
         * Parcelable OrderTime, or the casts in onViewCreated fail.
         */
        private const val PERIOD_START = "PERIOD_START"
        private const val PERIOD_END = "PERIOD_END"
        private const val ORDER_TIME = "ORDER_TIME"
    }
}
