/*
 * Binds a history row: a title chosen by the item's kind ordinal, its time formatted with the
 * given pattern, and a count badge when the count is positive.
 */
package unnamed

import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView

internal class RowBinder(val holder: ItemViewHolder<Any>, val timePattern: DatePattern) : (List<Any>) -> Unit {

    /**
     * The payload list is ignored, and each call rebinds all three fields from holder.item, which
     * must be a HistoryItem.
     */
    override fun invoke(p1: List<Any>) {
        val row = (holder.itemView as RowView)
        val context = holder.context
        val typeId = when ((holder.item as HistoryItem).kind.type.ordinal) {
            0 -> R.string.support_theme_ride_title
            1 -> R.string.support_theme_application_title
            2 -> R.string.support_theme_payment_title
            3 -> R.string.support_theme_another_title
            4 -> R.string.support_theme_withdraw
            else -> throw NoWhenBranchMatchedException()
        }
        row.title = context.getString(typeId)
        row.value = (holder.item as HistoryItem).time.format(timePattern.formatter)
        val count = (holder.item as HistoryItem).count
        // A count of zero or below sets the icon to null, clearing any badge left on a recycled
        // row.
        row.rightIcon = if (count > 0) CountBadgeDrawable.create(holder.context).apply { setCount(count) } else null
    }


}
