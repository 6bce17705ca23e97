/*
 * Casts an untyped effect to CardBindViewModel.Action.UrlLoaded; any other value, or null, makes
 * the cast throw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UrlLoadedEffectMapper :
    Lambda<CardBindViewModel.Action.UrlLoaded>(1),
    Function1<Any?, CardBindViewModel.Action.UrlLoaded> {

    override fun invoke(
        effect: Any?
    ): CardBindViewModel.Action.UrlLoaded = effect as CardBindViewModel.Action.UrlLoaded

}
