/*
 * Passes the holder's item to the nested adapter, wrapping a non-list item in a one-element list.
 */
package unnamed

internal class ItemsUpdater(private val item: ItemViewHolder<*>, private val adapter: ItemAdapter<Any>) :
    (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val data = item.item
        val items = (if (data is List<*>) data else listOf(data)) as List<Any>
        adapter.setItems(items)
    }
}
