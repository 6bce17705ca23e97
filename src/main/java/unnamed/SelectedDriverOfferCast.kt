package unnamed

object SelectedDriverOfferCast : ArgumentMapper<Any?, Boolean> {
    /**
     * Passes only SelectedDriverOffer effects (SafeSource's filter; DriverOfferMapper casts them).
     */
    override fun invoke(value: Any?): Any = value is TestClientOrderFeature.Effect.SelectedDriverOffer
}
