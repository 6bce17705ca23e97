/*
 * Casts a value to AddingFundsResponse, throwing on null or other types.
 */
package unnamed

object AddingFundsResponseCast : Function1<Any?, CardBindViewModel.Action.AddingFundsResponse> {

    override fun invoke(value: Any?) = value as CardBindViewModel.Action.AddingFundsResponse
}
