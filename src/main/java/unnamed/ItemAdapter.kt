/*
 * Rows are drawn from the differ's current list. submit and setItems hand a new list to the
 * differ, and the item count, view type and binding all read its currentList. The view type chosen
 * for a position is a delegate's index. RecyclerView passes it back to onCreateViewHolder and
 * stores it on the holder, and each later callback for that holder reaches the same delegate
 * through holder.itemViewType.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows come from item delegates: the first delegate (in constructor order)
 * that takes an item shows it, and its index is the view type. Lists are diffed off the main thread.
 */
open class ItemAdapter<T : Any>(
    itemCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: ItemDelegate<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates: List<ItemDelegate<*>> = delegates.toList()
    private val differ = AsyncListDiffer(this, itemCallback)

    fun submit(items: List<T>) = differ.submitList(items)

    fun setItems(items: List<T>) = submit(items)

    /**
     * Returns -1 when the delegate is not one of this adapter's, since indexOf compares by equals.
     */
    fun getViewType(delegate: ItemDelegate<*>): Int = delegates.indexOf(delegate)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        // With delegates [A, B] and an item that A refuses but B takes, the type is 1. If no
        // delegate takes it, indexOfFirst gives -1 and check throws IllegalStateException.
        val type = delegates.indexOfFirst { it.isForViewType(item) }
        check(type >= 0) { "No delegate found for position: $position" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    /**
     * The bind without payloads hands the delegate an empty list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(differ.currentList[position], holder, emptyList<Any>())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: kotlin.collections.MutableList<Any>) =
        delegates[holder.itemViewType].onBindViewHolder(differ.currentList[position], holder, payloads)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        delegates[holder.itemViewType].onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        delegates[holder.itemViewType].onFailedToRecycleView(holder)
}
