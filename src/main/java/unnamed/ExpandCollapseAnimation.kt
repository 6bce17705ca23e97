/*
 * Animates a view's height and padding over 400 ms in one of two modes. Mode 2 also animates the
 * LinearLayout weight of a second view.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class ExpandCollapseAnimation(
        private val target: View,
        private val startSize: Float,
        private val endSize: Float,
        private val endPaddingX: Float,
        private val endPaddingY: Float,
        private val mode: Int,
        private val reverse: Boolean,
        private val weightedView: View) : Animation() {

    init {
        duration = 400
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when (mode) {
            1 -> {
                // Height runs linearly from endSize at time 0 to startSize at time 1. For example,
                // startSize 200 and endSize 100 give 150 at time 0.5.
                target.layoutParams.height = ((startSize - endSize) * interpolatedTime + endSize).toInt()
                // Each frame moves a fraction of the remaining gap from the view's current
                // padding, so the padding approaches the end value rather than tracking a fixed
                // start. For example, current 10 and end 20 give 15 at 0.5.
                val paddingStart = (endPaddingX - target.paddingStart) * interpolatedTime + target.paddingStart
                val paddingTop = (endPaddingY - target.paddingTop) * interpolatedTime + target.paddingTop
                // Mode 1 puts the start padding on both sides and sets the bottom padding to zero.
                target.setPadding(paddingStart.toInt(), paddingTop.toInt(), paddingStart.toInt(), 0)
            }
            2 -> {
                target.layoutParams.height = ((startSize - endSize) * interpolatedTime + endSize).toInt()
                val paddingStart = (endPaddingX - target.paddingStart) * interpolatedTime + target.paddingStart
                val paddingTop = (endPaddingY - target.paddingTop) * interpolatedTime + target.paddingTop
                target.setPadding(paddingStart.toInt(), paddingTop.toInt(), paddingStart.toInt(), paddingTop.toInt())
                // With reverse the weight runs from 1 to 0, otherwise from 0 to 1. weightedView
                // must have LinearLayout params or the cast below throws.
                val weight = if (reverse) {
                    1f - interpolatedTime
                } else {
                    interpolatedTime
                }
                (weightedView.layoutParams as LinearLayout.LayoutParams).weight = weight

            }
        }

        // Needed because the layout params and padding were changed in place. Any mode other than
        // 1 or 2 changes nothing but still requests layout.
        target.requestLayout()
    }
}
