package unnamed

/**
 * Any effect that is not Error throws ClassCastException.
 */
class AddingFundsErrorCast : (Any?) -> AddingFundsFeature.Effect.Error {
    companion object {
        @JvmField
        val instance = AddingFundsErrorCast()
    }

    override fun invoke(effect: Any?) = effect as AddingFundsFeature.Effect.Error
}
