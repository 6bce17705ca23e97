package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * One past order in the order history lists (a row of view_order_history, filled by
 * TripDetailsBinder): trip is the order's id (what a tap on the row hands on), dateFormatter when
 * it was made, its price as the backend keeps it with how to show it (priceInfo), the language its
 * date is shown in (null: the device's) and its route (the first address is where it started, the
 * last where it ended).
 */
data class TripState(
    @JvmField val trip: Int,
    @JvmField val dateFormatter: ZonedDateTime,
    @JvmField val price: Float,
    @JvmField val priceInfo: PriceInfo,
    @JvmField val locale: Language?,
    @JvmField val route: Route2
) {
    /** isCents: the price is in minor units (kopecks, cents) and is shown divided by 100. */
    data class PriceInfo(@JvmField val isCents: Boolean, @JvmField val currency: String)
}
