/*
 * Casts its argument to GetPriceResponse; other types fail the cast.
 */
package unnamed

object GetPriceResponseCast
    : Function1<Any?, RouteEditViewModel.Action.GetPriceResponse> {
    override fun invoke(p1: Any?) = p1 as RouteEditViewModel.Action.GetPriceResponse
}
