/*
 * Casts a value to UrlLoadedAction; any other value, or null, throws.
 */
package unnamed

object UrlLoadedCast2 : Function1<Any?, CardBalanceViewModel.Action.UrlLoadedAction> {
    override fun invoke(p1: Any?): CardBalanceViewModel.Action.UrlLoadedAction = p1 as CardBalanceViewModel.Action.UrlLoadedAction
}
