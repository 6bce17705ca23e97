/*
 * Casts any value to CardBindViewModel.Action.Error; other types throw ClassCastException.
 */
package unnamed

class AddingFundsErrorCast : Function1<Any?, CardBindViewModel.Action.Error> {
    companion object {
        @JvmField
        val instance = AddingFundsErrorCast()
    }

    override fun invoke(effect: Any?) = effect as CardBindViewModel.Action.Error
}
