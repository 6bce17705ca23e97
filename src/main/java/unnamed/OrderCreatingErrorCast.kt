/*
 * Casts a value to OrderCreatingError; any other value, or null, throws.
 */
package unnamed

object OrderCreatingErrorCast : Function1<Any?, CreateOrderFeature.Effect.OrderCreatingError> {
    override fun invoke(p1: Any?): CreateOrderFeature.Effect.OrderCreatingError = p1 as CreateOrderFeature.Effect.OrderCreatingError
}
