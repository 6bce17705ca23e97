package unnamed

/**
 * Unchecked cast: null or any other type throws.
 */
internal object CastToPaymentError : Function1<Any?, PaymentSelectorFeature.Effect.Error> {
    override fun invoke(p1: Any?): PaymentSelectorFeature.Effect.Error {
        return p1 as PaymentSelectorFeature.Effect.Error
    }

}
