package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * One past order in the order history lists (a row of view_order_history): trip is the order's
 * id (what a tap on the row hands on), then when it was made, its price in whole units with the
 * currency, and the addresses of its route in order (the first is where it started, the last
 * where it ended).
 */
data class TripState(
    @JvmField val trip: Int,
    @JvmField val createdAt: ZonedDateTime,
    @JvmField val price: Float,
    @JvmField val currency: String,
    @JvmField val addresses: List<String>
)
