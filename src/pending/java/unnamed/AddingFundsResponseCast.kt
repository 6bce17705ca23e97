package unnamed

/**
 * An unchecked narrowing; null or any other type throws.
 */
object AddingFundsResponseCast : (Any?) -> AddingFundsFeature.Effect.AddingFundsResponse {

    override fun invoke(value: Any?) = value as AddingFundsFeature.Effect.AddingFundsResponse
}
