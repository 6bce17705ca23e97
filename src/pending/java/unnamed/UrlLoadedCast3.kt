package unnamed

object UrlLoadedCast3 : (Any?) -> PaymentSettingsFeature.Effect.UrlLoaded {
    /**
     * Unchecked cast that throws ClassCastException unless the input is UrlLoaded.
     */
    override fun invoke(it: Any?): PaymentSettingsFeature.Effect.UrlLoaded =
        it as PaymentSettingsFeature.Effect.UrlLoaded
}
