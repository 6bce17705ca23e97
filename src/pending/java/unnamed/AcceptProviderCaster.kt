package unnamed

/**
 * Unchecked cast. Throws if the value is another type or null.
 */
object AcceptProviderCaster : (Any?) -> SignCodeInputFeature.Effect.AcceptProvider {
    override fun invoke(p1: Any?) = p1 as SignCodeInputFeature.Effect.AcceptProvider
}
