/*
 * Casts any value to CreateOrderFeature.Effect.Error, throwing on any other value.
 */
package unnamed

object CreateOrderErrorCast : (Any?) -> CreateOrderFeature.Effect.Error {
    override fun invoke(value: Any?): CreateOrderFeature.Effect.Error = value as CreateOrderFeature.Effect.Error
}
