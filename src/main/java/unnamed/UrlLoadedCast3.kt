/*
 * Casts any value to the UrlLoaded card binding action, throwing on any other type.
 */
package unnamed

object UrlLoadedCast3 : (Any?) -> PaymentSettingsViewModel.CardBindingAction.UrlLoaded {
    override fun invoke(it: Any?): PaymentSettingsViewModel.CardBindingAction.UrlLoaded =
        it as PaymentSettingsViewModel.CardBindingAction.UrlLoaded
}
