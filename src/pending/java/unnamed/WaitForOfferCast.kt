/*
 * Casts any value to WaitForOfferResponse; a value of another type throws ClassCastException.
 */
package unnamed

object WaitForOfferCast : Function1<Any?, OrderDetailsFeature.Effect.WaitForOfferResponse> {
    override fun invoke(value: Any?): OrderDetailsFeature.Effect.WaitForOfferResponse {
        return value as OrderDetailsFeature.Effect.WaitForOfferResponse
    }

}
