package unnamed

/**
 * Any message that is not LoadingChanged (the order cancelled) throws ClassCastException.
 */
class CancelledEffectCast : (Any?) -> CancelOrderFeature.Msg.LoadingChanged, Function1<Any?, CancelOrderFeature.Msg.LoadingChanged> {
    companion object {
        @JvmField
        val instance = CancelledEffectCast()
    }

    override fun invoke(effect: Any?): CancelOrderFeature.Msg.LoadingChanged = effect as CancelOrderFeature.Msg.LoadingChanged
}
