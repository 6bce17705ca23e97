/*
 * Draws separators between the items of a LinearLayoutManager list, styled by view type. findStyle
 * gives a style only when an item and the next one have the same view type, using the style
 * registered for that type or the one under -2. getItemOffsets reserves style.size after such an
 * item, to its right when horizontal or below it when vertical, and onDraw paints into that gap.
 * Each separator is a fill strip between two edge strips, whose lengths across the list are
 * startInset and endInset.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.collection.SparseArrayCompat as IntKeyMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * @note будет работать только при reverse layout == false
 */
class SeparatorDecoration(vararg styles: Pair<Int, DividerStyle>) : RecyclerView.ItemDecoration() {

    /**
     * size is the separator's thickness along the list. startInset and endInset are edge lengths
     * across it, drawn in edgeColor, and the middle is drawn in fillColor.
     */
    class DividerStyle(@ColorInt val fillColor: Int, val size: Int,
                       val startInset: Int, val endInset: Int, @ColorInt val edgeColor: Int)

    /**
     * Styles keyed by view type. A later pair with the same type replaces the earlier one.
     */
    private val typeStyles = IntKeyMap<DividerStyle>(10).apply {
        styles.forEach { put(it.first, it.second) }
    }
    /**
     * The paint and the rect are reused for every strip, so drawing allocates nothing per child.
     */
    private val dividerPaint = Paint().apply { style = Paint.Style.FILL }
    /**
     * Holds a child's decorated bounds first, then each strip in turn.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val style = findStyle(parent, view) ?: return
        // The cast requires a LinearLayoutManager. Other orientations add no offset.
        val manager = parent.layoutManager as LinearLayoutManager
        if (manager.orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = style.size
        } else if (manager.orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = style.size
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager, nothing is drawn.
        if (parent.layoutManager != null) {
            val manager = parent.layoutManager as LinearLayoutManager
            val topPadding: Int
            val bottomPadding: Int
            val leftPadding: Int
            val rightPadding: Int
            if (manager.orientation == LinearLayoutManager.HORIZONTAL) {
                c.save()
                // With clipToPadding the canvas is clipped to the padded area and the strips span
                // only the padded height. Otherwise they span the full height.
                if (parent.clipToPadding) {
                    topPadding = parent.paddingTop
                    bottomPadding = parent.height - parent.paddingBottom
                    c.clipRect(parent.paddingLeft, topPadding, parent.width - parent.paddingRight,
                        bottomPadding)
                } else {
                    topPadding = 0
                    bottomPadding = parent.height
                }
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val style = findStyle(parent, child) ?: continue
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationX keeps the separator with a child that is being animated.
                    val right = bounds.right + child.translationX.roundToInt()
                    // The decorated bounds include the gap from getItemOffsets. With a right edge
                    // of 300 and size 2, the separator covers x from 298 to 300.
                    val left = right - style.size
                    // draw top edge
                    dividerPaint.color = style.edgeColor
                    bounds.set(left, topPadding, right, topPadding + style.startInset)
                    c.drawRect(bounds, dividerPaint)
                    // draw bottom edge
                    dividerPaint.color = style.edgeColor
                    bounds.set(left, bottomPadding - style.endInset, right, bottomPadding)
                    c.drawRect(bounds, dividerPaint)
                    // draw line
                    dividerPaint.color = style.fillColor
                    // For example, with top 0, bottom 100 and insets 16 and 8, the edges cover 0
                    // to 16 and 92 to 100, and the fill covers 16 to 92.
                    bounds.set(left, topPadding + style.startInset, right,
                        bottomPadding - style.endInset)
                    c.drawRect(bounds, dividerPaint)
                }
                // Restoring drops the clip, so drawing after this is not clipped.
                c.restore()
            } else if (manager.orientation == LinearLayoutManager.VERTICAL) {
                c.save()
                // Same as the horizontal case with the axes swapped: the strips run across the
                // width and the separator ends at each decorated bottom.
                if (parent.clipToPadding) {
                    leftPadding = parent.paddingLeft
                    rightPadding = parent.width - parent.paddingRight
                    c.clipRect(leftPadding, parent.paddingTop, rightPadding,
                        parent.height - parent.paddingBottom)
                } else {
                    leftPadding = 0
                    rightPadding = parent.width
                }
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val style = findStyle(parent, child) ?: continue
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - style.size
                    // draw left edge
                    dividerPaint.color = style.edgeColor
                    bounds.set(leftPadding, top, leftPadding + style.startInset, bottom)
                    c.drawRect(bounds, dividerPaint)
                    // draw right edge
                    dividerPaint.color = style.edgeColor
                    bounds.set(rightPadding - style.endInset, top, rightPadding, bottom)
                    c.drawRect(bounds, dividerPaint)
                    // draw line
                    dividerPaint.color = style.fillColor
                    bounds.set(leftPadding + style.startInset, top, rightPadding - style.endInset,
                        bottom)
                    c.drawRect(bounds, dividerPaint)
                }
                c.restore()
            }
        }
    }

    fun findStyle(parent: RecyclerView, view: View): DividerStyle? {
        val adapter = parent.adapter ?: return null
        // NO_POSITION means the view has no adapter position, so it gets no separator.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        // For view types [1, 1, 2], item 0 gets the type-1 style, item 1 gets none because the
        // next item differs, and item 2 gets none because as the last item its nextType stays -1.
        val nextPosition = position + 1
        var nextType = -1
        if (nextPosition < adapter.itemCount) {
            nextType = adapter.getItemViewType(nextPosition)
        }
        val type = adapter.getItemViewType(position)
        // falls back to the style registered under type -2
        val style = typeStyles[type] ?: typeStyles[-2]
        return if (style != null && nextType == type) {
            style
        } else null
    }
}
