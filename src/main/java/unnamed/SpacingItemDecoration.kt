/*
 * Adds offsets around items of a linear RecyclerView, with the spacing chosen by view type. The
 * leading edge (top or left, or bottom or right when reversed) is filled only where a run starts.
 * For a type with its own entry, a run starts when the previous item's type differs. For any other
 * type, only the first item starts a run. All other edges always get their spacing, so two items
 * in one run are separated only by the earlier item's trailing spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

open class SpacingItemDecoration(vararg spacings: Pair<Int, Spacing>) :
    RecyclerView.ItemDecoration() {

    // Key -2 holds the spacing for view types without an entry of their own
    constructor(spacing: Spacing) : this(Pair(-2, spacing))

    private val spacings = SparseArrayCompat<Spacing>(10).apply {
        spacings.forEach { put(it.first, it.second) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, returns here without offsets
        // being set.
        if (position == -1) {
            return
        }
        // Requires a LinearLayoutManager or a subclass of it. Any other layout manager throws
        // here.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val reverse = layoutManager.reverseLayout

        val previousPosition = position - 1
        // -1 stands for no previous item, so position 0 always starts a run.
        val previousType = if (previousPosition >= 0) adapter.getItemViewType(previousPosition) else -1
        val type = adapter.getItemViewType(position)
        val typeSpacing: Boolean
        // Example: types [A, A, B], with an entry only for A. Position 0 gets A's leading edge,
        // position 1 does not because the previous type is also A, and position 2 uses the -2
        // spacing without a leading edge because it is not first.
        val spacing = if (spacings.containsKey(type)) {
            typeSpacing = previousType != type
            spacings[type] ?: return
        } else {
            typeSpacing = previousType == -1
            // If there is no -2 entry, items of types without their own entry get no offsets.
            spacings[-2] ?: return
        }

        when (layoutManager.orientation) {
            RecyclerView.VERTICAL -> {
                if (reverse) {
                    outRect.set(spacing.left, spacing.top, spacing.right, if (typeSpacing) spacing.bottom else 0)
                } else {
                    outRect.set(spacing.left, if (typeSpacing) spacing.top else 0, spacing.right, spacing.bottom)
                }
            }
            RecyclerView.HORIZONTAL -> {
                if (reverse) {
                    outRect.set(spacing.left, spacing.top, if (typeSpacing) spacing.right else 0, spacing.bottom)
                } else {
                    outRect.set(if (typeSpacing) spacing.left else 0, spacing.top, spacing.right, spacing.bottom)
                }
            }
        }
    }

    class Spacing(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        constructor(inset: Int) : this(inset, inset, inset, inset)
    }
}
