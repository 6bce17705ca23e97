package unnamed

import kotlin.jvm.internal.Lambda

object UrlLoadedEffectMapper :
    Lambda<AddingFundsFeature.Effect.UrlLoaded>(1),
    (Any?) -> AddingFundsFeature.Effect.UrlLoaded {

    /**
     * Unchecked cast: null or any other effect type throws.
     */
    override fun invoke(
        effect: Any?
    ): AddingFundsFeature.Effect.UrlLoaded = effect as AddingFundsFeature.Effect.UrlLoaded

}
