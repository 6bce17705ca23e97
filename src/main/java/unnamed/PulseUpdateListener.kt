/*
 * Writes each animated value into the pulse view's radius slot at index, derives that slot's
 * alpha, then redraws.
 */
package unnamed

import android.animation.ValueAnimator
import ru.syrelio.ui.kit.PulseView

class PulseUpdateListener(
    duration: Long,
    val index: Int,
    val pulseView: PulseView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        pulseView.radii[index] = value

        // For example, with maxAlpha 0.4 a value of 0 gives alpha 0.6 and a value of 1 gives 0.
        pulseView.alphas[index] = 1 - (pulseView.maxAlpha + (1 - pulseView.maxAlpha) * value)

        pulseView.invalidate()
    }
}
