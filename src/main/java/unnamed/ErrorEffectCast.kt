package unnamed

object ErrorEffectCast : (Any?) -> CardBindingViewModel2.CardBindingAction.LoadFailed {
    /**
     * Throws ClassCastException for any other action, including null.
     */
    override fun invoke(action: Any?) = action as CardBindingViewModel2.CardBindingAction.LoadFailed
}
