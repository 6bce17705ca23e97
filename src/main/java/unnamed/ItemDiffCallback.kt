/*
 * Rows count as the same item only when they are equal. Two Checked rows count as having the same
 * contents when their elements are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Checked<*> && newItem is Checked<*> -> oldItem.element == newItem.element
            else -> oldItem == newItem
        }

    }
}
