/*
 * Casts an untyped value to an OrderTariffChanged effect, and any other value throws.
 */
package unnamed

internal object ToTariffSelected : (Any?) -> CreateOrderFeature.Effect.OrderTariffChanged {
    override fun invoke(p1: Any?): CreateOrderFeature.Effect.OrderTariffChanged {
        return p1 as CreateOrderFeature.Effect.OrderTariffChanged
    }
}
