package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

// The driver's booking check (BookingRepository.observeBookingStatus): the order document, or,
// when it is late, the server's user state, tells whether the order is booked by this driver.

/** Where a driver's booking of an order stands. */
enum class BookingStatus {
    /** Not known yet: the check runs. */
    CHECKING,

    /** The order is booked by this driver. */
    BOOKED,

    /** The booking is confirmed and the order runs. */
    CONFIRMED,

    /** The order is not (or no longer) this driver's. */
    NOT_BOOKED,
}

/**
 * An order document as a status: status when the document names userId as the order's driver,
 * else NOT_BOOKED (no document, no driver or another one).
 */
class OrderDocumentStatusMapper(
    private val userId: Int,
    private val status: BookingStatus,
) : Function1<DocumentSnapshot, BookingStatus> {
    override fun invoke(p1: Any?): Any {
        val driver = (p1 as DocumentSnapshot).get("driver") as? Map<*, *>
        val driverId = (driver?.get("id") as? Number)?.toInt()
        return if (driverId == userId) status else BookingStatus.NOT_BOOKED
    }
}

/** GET user/state v3: the signed-in user's state and current order. */
object OrderStatusRequest : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        builder.url("user/state".toApiUrl(3)).get()
    }
}

/**
 * The user/state answer as the bookings it names: the current order's (project, order), or none.
 * An answer that is not a success throws UnexpectedResponseException.
 */
class StatusResponseParser(private val repository: BookingRepository) : Function1<Response, List<Booking>> {
    override fun invoke(p1: Any?): Any {
        val response = p1 as Response
        response.use {
            if (!it.isSuccessful) throw UnexpectedResponseException(it)
            val body = it.body?.string().orEmpty()
            val state = repository.jsonSerializer.fromJson<Map<*, *>?>(body, Map::class.java)
            // The current order is an order document: {"state", "order": {"id", "project_id", ...}, ...}.
            val order = (state?.get("order") as? Map<*, *>)?.get("order") as? Map<*, *>
                ?: return emptyList<Booking>()
            return listOf(Booking((order["project_id"] as Number).toInt(), (order["id"] as Number).toInt()))
        }
    }
}

/** A failed user/state call (no connection, an unexpected answer) counts as naming no booking. */
object BookingStatusErrorMapper : Function1<Throwable, List<Booking>> {
    override fun invoke(p1: Any?): Any {
        val error = p1 as Throwable
        if (error is IOException) return emptyList<Booking>()
        throw error
    }
}

/**
 * The bookings the server names as a status: the first is stored as the current booking and gives
 * status; none gives fallbackStatus.
 */
class StatusResponseMapper(
    private val repository: BookingRepository,
    private val status: BookingStatus,
    private val fallbackStatus: BookingStatus,
) : Function1<List<Booking>, BookingStatus> {
    override fun invoke(p1: Any?): Any {
        val booking = (p1 as List<*>).firstOrNull() as Booking? ?: return fallbackStatus
        repository.setBooking(booking)
        return status
    }
}
