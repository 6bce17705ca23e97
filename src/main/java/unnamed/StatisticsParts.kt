package unnamed

import android.widget.TextView
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.vtaxi.app.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

// The statistics screen's parts that StatisticsFragment names: its component, the value row's
// binder and the date range picker's answer.

/** The statistics screen's component: the view model the screen binds. */
class StatisticsComponentImpl(@JvmField val viewModel: StatisticsViewModel) : StatisticsScope {
    override fun getScope(): StatisticsViewModel = viewModel

    override fun isCancelled(): Boolean = viewModel.isCancelled

    override fun start() = viewModel.start()
}

/** Binds a value row (view_statistics_item): the figure's label and its value. */
class OnItemAppeared(
    private val fragment: StatisticsFragment,
    private val holder: ItemViewHolder<Pair3<UiText.ResourceText, Int>>
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val item = holder.getItem()
        holder.itemView.findViewById<TextView>(R.id.statisticsTitle).text = item.first.resolve(fragment.requireContext())
        holder.itemView.findViewById<TextView>(R.id.statisticsValue).text = item.second.toString()
    }
}

/**
 * The range picker's answer (the first and the last day, as UTC midnights in milliseconds): a
 * custom period from the first day's start to the last day's end.
 */
class CustomPeriodListener(private val fragment: StatisticsFragment) :
    MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
        val first = selection.first ?: return
        val last = selection.second ?: first
        val from = day(first).atStartOfDay()
        val to = LocalDateTime.of(day(last), LocalTime.MAX)
        fragment.periodRelay.onNext(StatisticsPeriod(Range(from, to)))
    }

    private fun day(utcMillis: Long) =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(utcMillis), ZoneOffset.UTC).toLocalDate()
}
