/*
 * Draws a row of dot images, one per page, and marks the dot at current by enabling only that
 * child so the dots' tint color state list can show it. Setting count rebuilds the dots, while
 * setting current only flips their enabled flags. setupWithViewPager links both to a ViewPager2:
 * the adapter's item count drives count through a data observer, and page scrolling drives
 * current.
 */
package ru.syrelio.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vtaxi.app.R
import kotlin.math.roundToInt
import unnamed.ColorResolver
import unnamed.ResourceStyleables
import unnamed.Rx
import unnamed.dimenToPx

class IndicatorView(context: Context, set: AttributeSet) : LinearLayout(context, set, R.attr.indicatorViewStyle) {

    @get:ColorRes
    val dotColor: Int

    /**
     * Enables the child at index c and disables the rest; a value equal to the stored one does
     * nothing, and a value outside 0 until childCount leaves every dot disabled.
     */
    var current: Int = 0
        set(c) {
            if (c != field) {
                field = c
                val childCount = childCount
                for (i in 0 until childCount) {
                    getChildAt(i).isEnabled = i == c
                }
            }
        }

    init {
        val array = context.obtainStyledAttributes(set, ResourceStyleables.INDICATOR_VIEW, R.attr.indicatorViewStyle, 0)
        // dotColor has to be assigned before count, because the count setter reads it to tint each
        // dot it inflates.
        dotColor = array.getResourceId(2, R.color.dot_indicator_selector)
        with(this) { count = array.getInt(0, 1) }
        // Dots built by count are already enabled for index 0, so a stored 0 hits the equality
        // check and changes nothing.
        current = array.getInt(1, 0)
        array.recycle()
    }

    var count: Int
        get() = childCount
        set(value) {
            // Any change of size discards every dot and inflates the new number afresh; only dots
            // after the first get the start margin from dimenToPx(8), so there are gaps between
            // dots but none before the first.
            if (value != childCount) {
                removeAllViews()
                val c = context.dimenToPx(8)
                for (i in 0 until value) {
                    val dot = LayoutInflater.from(context).inflate(R.layout.ui_kit_view_dot, this, false) as ImageView
                    dot.apply {
                        Rx.setImageTintList(this, ColorResolver.getColorStateList(context, dotColor))
                        isEnabled = i == current
                        if (i != 0) {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            if (params.marginStart != c) {
                                params.marginStart = c
                                requestLayout()
                            }
                        }
                    }
                    addView(dot)
                }
            }
        }

    private fun setPagerAdapter(adapter: RecyclerView.Adapter<*>) {
        count = adapter.itemCount

        val observer = object : RecyclerView.AdapterDataObserver() {
            // Every callback re-reads the whole item count rather than applying the given range.
            override fun onChanged() {
                count = adapter.itemCount
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                count = adapter.itemCount
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                count = adapter.itemCount
            }
        }

        adapter.registerAdapterDataObserver(observer)
    }

    /**
     * The pager's adapter is read only at this call, so the dot count follows it only when an
     * adapter is attached beforehand; with none, just the page callback is registered.
     */
    fun setupWithViewPager(pager: ViewPager2) {
        pager.adapter?.let { adapter -> setPagerAdapter(adapter) }

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // For example, position 2 with info 0.6 rounds to 3, while info 0.4 keeps 2.
            override fun onPageScrolled(position: Int, info: Float, offset: Int) {
                // Moves to the next dot once the page is scrolled past its middle
                current = position + info.roundToInt()
            }
        })
    }
}
