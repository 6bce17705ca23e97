package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** A driver's booking of a preorder: the order's project and id. */
data class Booking(val projectId: Int, val orderId: Int) : ActiveRoute

/** Body of order/driver/booking/cancel. */
class BookingIdBody(@SerializedName("booking_id") @JsonName("booking_id") val bookingId: Int)

/** A chat message of a booked order, as its Firestore document holds it. */
data class BookingMessage(
    val id: Int,
    val userId: Int,
    val message: String,
    val unread: Boolean,
    val createdAt: ZonedDateTime,
)

/** Epoch seconds as a time in the device's zone. */
fun Long.toZoned(): ZonedDateTime = Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault())

/** Epoch seconds (the order documents' timings) as an Instant. */
fun Long.toInstant(): Instant = Instant.ofEpochSecond(this)

/** A reference to a Firestore document by its slash-separated path (Projects/{p}/orders/{o}). */
interface DocumentPath {
    fun path(): String

    /** The number of segments: odd for a collection, even for a document (DocumentIndex). */
    fun size(): Int = if (path().isEmpty()) 0 else path().split('/').size

    /** The last segment: a collection's or document's id. */
    fun getId(): String = path().substringAfterLast('/')

    /** The path without its last segment (a collection's parent document). */
    fun getParent(): DocumentPath {
        val parent = path().substringBeforeLast('/', "")
        return object : DocumentPath {
            override fun path() = parent
            override fun equals(other: Any?) = other is DocumentPath && other.path() == parent
            override fun hashCode() = parent.hashCode()
        }
    }
}

/** A booked order as its document holds it: the order and when the booking runs out (epoch seconds). */
data class BaseOrderRecord(val orderId: Int, val expiredAt: Long)

/** A booked order with its expiry as a time. */
data class OrderRecord(val orderId: Int, val expiredAt: ZonedDateTime)

/** A driver's price offer as its document holds it (times in epoch seconds). */
data class PriceOffer(
    val price: Int,
    val orderId: Int,
    val driverId: Int,
    val id: Int,
    val createdAt: Long,
    val updatedAt: Long,
)

/** A driver's price offer with its times. */
data class PriceRecord(
    val price: Int,
    val orderId: Int,
    val driverId: Int,
    val id: Int,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
)
