/*
 * Casts a non-null value to the OfferDeclined effect, otherwise throwing ClassCastException.
 */
package unnamed

object OfferDeclinedCast : (Any) -> OrderDetailsFeature.Effect.OfferDeclined {
    override fun invoke(p1: Any) = p1 as OrderDetailsFeature.Effect.OfferDeclined
}
