/*
 * Casts any value to DeliveryFormViewModel.Event.Idle; other types throw ClassCastException.
 */
package unnamed

class ValidateDeliveryCast : (Any?) -> DeliveryFormViewModel.Event.Idle, Function1<Any?, Any?> {
    companion object {
        @JvmField
        val instance = ValidateDeliveryCast()
    }

    override fun invoke(effect: Any?) = effect as DeliveryFormViewModel.Event.Idle
}
