package unnamed

/**
 * Throws if the value is not a UrlLoaded, and null also throws.
 */
object UrlLoadedCast2 : Function1<Any?, WaysAddingFundsFeature.Effect.UrlLoaded> {
    override fun invoke(p1: Any?): WaysAddingFundsFeature.Effect.UrlLoaded = p1 as WaysAddingFundsFeature.Effect.UrlLoaded
}
