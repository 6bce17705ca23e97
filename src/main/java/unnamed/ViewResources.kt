package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

// The two-argument forms (context first) in which the screens (OverlayFragment, NewsListFragment)
// call DimenUtils' helpers.

fun requireDrawable(context: Context?, drawableRes: Int): Drawable = context!!.requireDrawable(drawableRes)

fun resolveColor(context: Context?, attr: Int): Int = context!!.resolveColor(attr)

fun dpToPx(context: Context?, dp: Int): Int = context!!.dpToPx(dp)

fun dpToPx(context: Context?, dp: Float): Float = context!!.dpToPx(dp)

/** The drawable at the end of the text (right in left-to-right), the others kept. */
fun TextView.setEndDrawable(drawable: Drawable?) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
}
