@file:JvmName("ReviewKt")

package review

import unnamed.BaseFragment
import unnamed.CompositeDisposable
import unnamed.Function0

/**
 * Asks Play for an in-app review while this fragment is on screen: the observer
 * (ReviewKt$startReviewFlow$1) requests and launches the review flow as the fragment starts and
 * stops [reviewController] as the fragment stops; the controller owns the subscription.
 * [onFallback] runs once the flow has ended (shown, not available, or stopped).
 */
fun BaseFragment.startReviewFlow(reviewController: CompositeDisposable, onFallback: () -> Unit) {
    lifecycleRegistry.addObserver(`ReviewKt$startReviewFlow$1`(this, reviewController, FallbackCall(onFallback)))
}

/** The fallback as the observer takes it. */
private class FallbackCall(private val block: () -> Unit) : Function0<Unit> {
    override fun invoke(): Any {
        block()
        return Unit
    }
}
