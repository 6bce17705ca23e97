/*
 * Diff callback that never matches an old item to a new one, so each submitted list replaces every
 * row.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class OrderDiffCallback : DiffUtil.ItemCallback<Any>() {
  override fun areItemsTheSame(
    oldItem: Any,
    newItem: Any
  ): Boolean = false

  override fun areContentsTheSame(
    oldItem: Any,
    newItem: Any
  ): Boolean = true
  }
