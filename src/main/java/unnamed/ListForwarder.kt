/*
 * Ignores the payloads and submits the holder's current item to the adapter, either as the list it
 * already is or wrapped in a one-element list.
 */
package unnamed

import kotlin.jvm.functions.Function1

class ListForwarder(
    private val stateSource: ItemViewHolder<*>,
    private val listAdapter: DelegatingAdapter<Any>
) : Function1<List<Any>, Unit> {
    override fun invoke(payloads: List<Any>) {
        val state = stateSource.getItem()
        val items = when (state) {
            is List<*> -> state
            else -> listOf(state)
        }
        @Suppress("UNCHECKED_CAST")
        listAdapter.submitList(items as List<Any>)
    }
}
