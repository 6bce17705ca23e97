/*
 * Casts a value to StatusChanged; any other value, or null, throws.
 */
package unnamed

object TestOrderChangedCast : Function1<Any?, TestDriverOrderViewModel.Action.StatusChanged> {
    override fun invoke(p1: Any?): TestDriverOrderViewModel.Action.StatusChanged = p1 as TestDriverOrderViewModel.Action.StatusChanged
}
