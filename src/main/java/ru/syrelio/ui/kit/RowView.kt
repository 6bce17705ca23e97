/*
 * Lays out a row with an optional left icon, a hint, a title and value pair, and a right icon that
 * falls back to an arrow, all filled from styled attributes at creation. title and value both
 * switch between the hint and the content layout, and value also moves the left icon between top
 * and centered alignment. A separate drawable held in foreground is drawn by onDraw and kept in
 * step with the view's state, hotspot, size and invalidation through the overrides below.
 */
package ru.syrelio.ui.kit

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.ui_kit_view_row.view.*
import unnamed.ColorResolver
import unnamed.ResourceStyleables
import unnamed.Rx
import unnamed.TextViewHelper
import unnamed.dimenToFloat

class RowView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    style: Int = R.attr.rowViewStyle
) : LinearLayout(context, set, style) {

    private var foreground: Drawable? = null

    init {
        inflate(context, R.layout.ui_kit_view_row, this)

        context.obtainStyledAttributes(set, ResourceStyleables.ROW_VIEW, style, 0)
            .let { a ->
                leftIcon = a.getDrawable(4)
                // A tint is applied only when the attribute is present, since -1 is the default
                // returned for a missing resource id.
                a.getResourceId(2, -1)
                    .takeIf { it != -1 }
                    ?.let { Rx.setImageTintList(leftImage, ColorResolver.getColorStateList(leftImage.context, it)) }

                hint = a.getString(1)
                // title and value both set the visibility of contentLayout and hintText, so
                // whichever of the two is assigned later decides them.
                title = a.getString(8)
                value = a.getString(9)

                rightIcon = a.getDrawable(5)
                // This tint has to come after rightIcon is set, because the rightIcon setter
                // replaces the tint itself and clears it for a given drawable.
                a.getResourceId(6, -1)
                    .takeIf { it != -1 }
                    ?.let { Rx.setImageTintList(rightImage, ColorResolver.getColorStateList(rightImage.context, it)) }

                setForegroundDrawable(a.getDrawable(0))

                rightIconVisible = a.getBoolean(3, true)
                a.recycle()
            }
    }

    /**
     * The old drawable's callback is cleared and the new one points at this view so its
     * invalidations reach verifyDrawable; drawing is switched on only while a foreground exists,
     * so onDraw is skipped otherwise.
     */
    private fun setForegroundDrawable(drawable: Drawable?) {
        foreground?.callback = null
        foreground = drawable
        foreground?.callback = this
        setWillNotDraw(foreground == null)
    }

    override fun dispatchDrawableHotspotChanged(x: Float, y: Float) {
        super.dispatchDrawableHotspotChanged(x, y)
        foreground?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        foreground?.state = drawableState
    }

    var hint: CharSequence?
        get() = hintText.text
        set(value) = TextViewHelper.setTextIfChanged(hintText, value)

    var leftIcon: Drawable?
        get() = leftImage.drawable
        set(value) {
            leftImage.setImageDrawable(value)
            leftImage.visibility = if (value == null) GONE else VISIBLE
        }

    /**
     * Null doesn't clear the image: it installs the arrow with the icon color selector tint, so
     * the getter then returns the arrow. A given drawable has its tint removed first so it keeps
     * its own colors.
     */
    var rightIcon: Drawable?
        get() = rightImage.drawable
        set(value) {
            if (value == null) {
                rightImage.setImageResource(R.drawable.ic_arrow_right_24)
                Rx.setImageTintList(rightImage, ColorResolver.getColorStateList(rightImage.context, R.color.icon_color_selector))
            } else {
                Rx.setImageTintList(rightImage, null)
                rightImage.setImageDrawable(value)
            }
        }

    var rightIconVisible: Boolean
        get() = rightImage.visibility == VISIBLE
        set(value) {
            rightImage.visibility = if (value) VISIBLE else GONE
        }

    var title: CharSequence?
        get() = titleText.text
        set(value) {
            contentLayout.visibility = if (value != null) VISIBLE else GONE
            hintText.visibility = if (value == null) VISIBLE else GONE
            TextViewHelper.setTextIfChanged(titleText, value)
        }

    var value: CharSequence?
        get() = valueText.text
        set(value) {
            contentLayout.visibility = if (value != null) VISIBLE else GONE
            hintText.visibility = if (value == null) VISIBLE else GONE
            TextViewHelper.setTextIfChanged(valueText, value)
            // Without a value the left icon gets the top margin from dimenToFloat(0) and the row
            // centers vertically; with one, it gets the margin from dimenToFloat(16) and the row
            // aligns to the top.
            val callback = leftImage
            if (value == null) {
                val imageParams = callback.layoutParams as ViewGroup.LayoutParams
                val top = callback.context.dimenToFloat(0).toInt()
                val marginParams = callback.layoutParams as ViewGroup.MarginLayoutParams
                if (marginParams.topMargin != top) {
                    marginParams.topMargin = top
                    callback.requestLayout()
                }
                gravity = Gravity.CENTER_VERTICAL
                callback.layoutParams = imageParams
            } else {
                val imageParams = callback.layoutParams as ViewGroup.LayoutParams
                val top = callback.context.dimenToFloat(16).toInt()
                val marginParams = callback.layoutParams as ViewGroup.MarginLayoutParams
                if (marginParams.topMargin != top) {
                    marginParams.topMargin = top
                    callback.requestLayout()
                }
                gravity = Gravity.TOP
                callback.layoutParams = imageParams
            }
        }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        if (foreground != null) {
            foreground?.jumpToCurrentState()
        }
    }

    /**
     * Drawn in onDraw, which a view group runs before drawing its children, so this drawable sits
     * over the background but under the child views.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        foreground?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foreground?.setBounds(0, 0, w, h)
    }

    /**
     * Each child gets the same enabled flag so their state-dependent colors follow the row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        titleText.isEnabled = enabled
        hintText.isEnabled = enabled
        valueText.isEnabled = enabled
        rightImage.isEnabled = enabled
        leftImage.isEnabled = enabled
    }

    /**
     * Lets the foreground drawable invalidate and schedule work on this view, which it uses as its
     * callback.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who == foreground || super.verifyDrawable(who)
    }
}
