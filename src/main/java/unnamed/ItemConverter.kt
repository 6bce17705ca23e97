package unnamed

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * One history order as a row of view_order_history (TripState: the order's id, when it was made,
 * its price with the project's units and currency symbol, its route); ListResultMapper converts
 * the paging state's orders with it.
 */
class ItemConverter(val mapper: ListResultMapper) : Function1<BaseOrder, TripState> {
    override fun invoke(order: Any?): Any = (order as BaseOrder).run {
        TripState(
            trip = id,
            dateFormatter = (createdAt as Instant).atZone(ZoneId.systemDefault()),
            price = payment.currentPrice.toFloat(),
            priceInfo = TripState.PriceInfo(project.needDiv, project.currencySymbol ?: ""),
            locale = null,
            route = route
        )
    }
}
