/*
 * Whenever a composition result arrives, and once at construction if a composition is already set,
 * the view sets forceSystemAnimations on its drawable.
 */
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import unnamed.AnimatedLoaderDrawable
import unnamed.AnimationView
import com.airbnb.lottie.LottieComposition as Composition
import unnamed.ResultListener3

class SystemAnimationsEnabledLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AnimationView(context, attrs), ResultListener3 {
    init {
        composition?.let(this::onResult)
        compositionListeners.add(this)
    }

    override fun onResult(result: Composition) {
        // The cast throws ClassCastException unless the drawable is an AnimatedLoaderDrawable.
        val animatedDrawable = (drawable as AnimatedLoaderDrawable)
        animatedDrawable.forceSystemAnimations = true
    }
}
