package unnamed

import android.widget.TextView

/**
 * Binds one favourite address row of the address input list (view_single_line_48, a single text
 * button): the address as one line, its place name first when it has one.
 */
class FavoriteRowBinder(
    private val host: PendingActions,
    private val holder: ItemViewHolder<Address>
) : OneArgFunction<List<Any?>, UnitValue> {

    override fun invoke(payloads: Any?): Any {
        val address = holder.item as Address
        (holder.view as TextView).text = format(address)
        return UnitValue.INSTANCE
    }

    companion object {
        fun format(address: Address): String =
            listOfNotNull(address.item, address.street, address.house, address.town)
                .filter { it.isNotBlank() }
                .distinct()
                .joinToString(", ")
    }
}
