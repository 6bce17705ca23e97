/*
 * Casts any value to OrderDetailsFeature.Effect.OrderBooked, throwing on any other value.
 */
package unnamed

object OrderBookedCast : (Any?) -> OrderDetailsFeature.Effect.OrderBooked {
    override fun invoke(value: Any?): OrderDetailsFeature.Effect.OrderBooked = value as OrderDetailsFeature.Effect.OrderBooked
}
