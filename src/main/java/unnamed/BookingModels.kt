package unnamed

import com.google.gson.annotations.SerializedName

/** A driver's booking of a preorder: the order's project and id. */
data class Booking(val projectId: Int, val orderId: Int)

/** Body of order/driver/booking/cancel. */
class BookingIdBody(@SerializedName("booking_id") @JsonName("booking_id") val bookingId: Int)
