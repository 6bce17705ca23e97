/*
 * Shows a list in a RecyclerView, keeping it in an AsyncListDiffer that diffs each submitted list
 * off the main thread and reports the changes back to this adapter. Rendering is handed to
 * delegates: the item at a position selects the first delegate whose isForViewType accepts it,
 * that delegate's registration index becomes the view type, and every later holder callback is
 * routed by the holder's itemViewType. getItemViewType therefore decides which delegate creates,
 * binds and recycles each row.
 */
package unnamed

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Delegates for item subtypes are stored as AdapterDelegate<T>; the casts hold because a delegate
 * only receives items it accepted in isForViewType.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingAdapter<T : Any>(
    differConfig: AsyncDifferConfig<T>,
    vararg itemDelegates: AdapterDelegate<out T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Builds a default differ config from just an item callback.
   */
  constructor(
      itemCallback: DiffUtil.ItemCallback<T>,
      vararg itemDelegates: AdapterDelegate<out T>
  ) : this(AsyncDifferConfig.Builder(itemCallback).build(), *itemDelegates)

  // each delegate's view type is its position among the constructor arguments
  val delegates = SparseArrayCompat<AdapterDelegate<T>>(itemDelegates.size).apply {
    for (delegate in itemDelegates) {
      append(size(), delegate as AdapterDelegate<T>)
    }
  }
  /**
   * AdapterListUpdateCallback applies the diff results as insert, remove, move and change
   * notifications on this adapter.
   */
  val differ = AsyncListDiffer<T>(AdapterListUpdateCallback(this), differConfig)

  /**
   * A null list clears the adapter; the callback, wrapped as a Runnable, runs once the list is
   * committed.
   */
  fun submitList(list: List<T>?, commitCallback: (() -> Unit)? = null) =
      differ.submitList(list, commitCallback?.let { Runnable(it) })

  /**
   * Returns the view type under which the given delegate was registered.
   */
  fun indexOfDelegate(delegate: AdapterDelegate<out T>) =
      delegates.keyAt(delegates.indexOfValue(delegate as AdapterDelegate<T>))

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = Unit

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = Unit

  /**
   * Counts the differ's current list, which only changes once a submitted list has been diffed and
   * committed.
   */
  override fun getItemCount() = differ.currentList.size

  /**
   * Delegates are tried in registration order, so with A registered at 0 and B at 1, an item both
   * accept gets type 0; an item no delegate accepts throws IllegalStateException.
   */
  override fun getItemViewType(position: Int): Int {
    val delegatesSize = delegates.size()
    for (i in 0 until delegatesSize) {
      val delegate = delegates.valueAt(i)
      val item = differ.currentList[position]
      if (delegate.isForViewType(item)) {
        return delegates.keyAt(i)
      }
    }
    error("No delegate found for position: $position")
  }

  /**
   * Full binds pass an empty payload list to the delegate.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
      requireNotNull(delegates[holder.itemViewType]).onBindViewHolder(differ.currentList[position], holder, emptyList<Any>())

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: kotlin.collections.MutableList<Any>) =
      requireNotNull(delegates[holder.itemViewType]).onBindViewHolder(differ.currentList[position], holder, payloads)

  /**
   * requireNotNull throws IllegalArgumentException for a view type no delegate was registered
   * under.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      requireNotNull(delegates[viewType]).onCreateViewHolder(parent)

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) =
      requireNotNull(delegates[holder.itemViewType]).onFailedToRecycleView(holder)

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
      requireNotNull(delegates[holder.itemViewType]).onViewAttachedToWindow(holder)

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
      requireNotNull(delegates[holder.itemViewType]).onViewDetachedFromWindow(holder)

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
      requireNotNull(delegates[holder.itemViewType]).onViewRecycled(holder)
}

/** One kind of row of a DelegatingAdapter: another name of ItemDelegate. */
typealias AdapterDelegate<T> = ItemDelegate<T>
