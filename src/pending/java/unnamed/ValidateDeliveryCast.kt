package unnamed

/**
 * Any effect that is not ValidateDeliveryData throws ClassCastException.
 */
class ValidateDeliveryCast : (Any?) -> DeliveryInputFeature.Effect.ValidateDeliveryData {
    companion object {
        @JvmField
        val instance = ValidateDeliveryCast()
    }

    override fun invoke(effect: Any?) = effect as DeliveryInputFeature.Effect.ValidateDeliveryData
}
