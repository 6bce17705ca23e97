package unnamed

/**
 * Any effect that is not Cancelled throws ClassCastException.
 */
class CancelledEffectCast : (Any?) -> CancelOrderFeature.Effect.Cancelled {
    companion object {
        @JvmField
        val instance = CancelledEffectCast()
    }

    override fun invoke(effect: Any?) = effect as CancelOrderFeature.Effect.Cancelled
}
