package unnamed

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * The history paginator's state as PagingViewModel's Loaded action: the same state over the rows
 * of view_order_history (TripState: the order's id, when it was made, its price with the project's
 * units and currency symbol, its route), beside the orders themselves,
 * which a tap opens.
 */
class PagingStateMapper(private val viewModel: PagingViewModel) : Function1<PagingState<BaseOrder>, PagingViewModel.Action> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any {
        state as PagingState<BaseOrder>
        val rows = state.content?.map { it.toTripState() }
        return PagingViewModel.Action.Loaded(PagingState.copy(state, rows, false, null, false, null, null, 62) as PagingState<TripState>, state.content)
    }

    private fun BaseOrder.toTripState(): TripState = TripState(
        trip = id,
        dateFormatter = (createdAt as Instant).atZone(ZoneId.systemDefault()),
        price = payment.currentPrice.toFloat(),
        priceInfo = TripState.PriceInfo(project.needDiv, project.currencySymbol ?: ""),
        locale = null,
        route = route
    )
}
