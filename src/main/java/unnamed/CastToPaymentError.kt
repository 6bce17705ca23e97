/*
 * Casts any value to a LoadFailed action, and the cast throws for null or any other type.
 */
package unnamed

internal object CastToPaymentError : Function1<Any?, CardBindingViewModel.Action.LoadFailed> {
    override fun invoke(p1: Any?): CardBindingViewModel.Action.LoadFailed {
        return p1 as CardBindingViewModel.Action.LoadFailed
    }

}
