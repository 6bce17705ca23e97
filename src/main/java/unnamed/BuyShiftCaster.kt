/*
 * Casts any value to BuyResult and throws if it is anything else.
 */
package unnamed

object BuyShiftCaster : Function1<Any, BoosterShiftsViewModel.Action.BuyResult> {
    override fun invoke(s: Any?): Any? {
        return s as BoosterShiftsViewModel.Action.BuyResult
    }
}
