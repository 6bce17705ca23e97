package unnamed

object SelectedDriverOfferCast : (Any?) -> TestClientOrderFeature.Effect.SelectedDriverOffer {
    /**
     * Throws ClassCastException when the value is not a SelectedDriverOffer effect.
     */
    override fun invoke(value: Any?): TestClientOrderFeature.Effect.SelectedDriverOffer = value as TestClientOrderFeature.Effect.SelectedDriverOffer
}
