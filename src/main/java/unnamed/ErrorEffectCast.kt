/*
 * Casts a value to the LoadFailed card binding action; any other value, null included, throws.
 */
package unnamed

object ErrorEffectCast : (Any?) -> PaymentSettingsViewModel.CardBindingAction.LoadFailed {
    override fun invoke(action: Any?) = action as PaymentSettingsViewModel.CardBindingAction.LoadFailed
}
