package unnamed

object ErrorEffectCast : (Any?) -> PaymentSettingsFeature.Effect.Error {
    /**
     * Throws ClassCastException for any other action, including null.
     */
    override fun invoke(action: Any?) = action as PaymentSettingsFeature.Effect.Error
}
