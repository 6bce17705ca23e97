/*
 * Holds the current booking and talks to the backend for it. confirmBooking, cancelBooking,
 * cancelOrder and changePrice each wrap one POST in a Subscription whose mapper checks the status
 * code, and only confirmBooking writes the result back into bookingState. The Firestore readers
 * build paths from project, order and user ids and map snapshots with the current profile, project
 * and card lists. observeBookingStatus combines the order document with a fallback status request
 * into one stream of BookingStatus values.
 */
package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import kotlin.Function1

class BookingRepository(
    private val userSession: ProfileStore,
    val projectStore: OrderRepository,
    @JvmField val tariffSource: CardRepository,
    @JvmField val httpClient: Call.Factory,
    @JvmField val jsonSerializer: JsonConverter,
) {

    /**
     * Current booking, null when none. setBooking writes it, currentBooking reads it once and
     * observeBooking streams its changes.
     */
    private val bookingState: ValueSubject<Booking?> = ValueSubject(null)

    fun confirmBooking(projectId: Int, orderId: Int): Subscription {
        val request = httpClient.requestSingle {
            url("order/driver/booking/confirm".toApiUrl())
            post(
                jsonSerializer.toJson(OrderIdBody(orderId), object : TypeToken<OrderIdBody>() {}.type)
                    .toRequestBody(JSON_MEDIA_TYPE)
            )
        }
        // The mapper closes the response before setBooking runs. A non-2xx status throws inside
        // use, so it skips setBooking; for example confirmBooking(3, 17) answered with 200 stores
        // Booking(3, 17).
        return SingleSubscription(MapSingle(request) { response: Response ->
            response.use {
                if (!response.isSuccessful) {
                    throw UnexpectedResponseException(response)
                }
            }
            setBooking(Booking(projectId, orderId))
        })
    }

    fun cancelBooking(bookingId: Int): Subscription {
        val request = httpClient.requestSingle {
            url("order/driver/booking/cancel".toApiUrl())
            post(
                jsonSerializer.toJson(BookingIdBody(bookingId), object : TypeToken<BookingIdBody>() {}.type)
                    .toRequestBody(JSON_MEDIA_TYPE)
            )
        }
        // A 404 becomes BookingNotFoundException here rather than the generic error, and
        // bookingState is left unchanged by this call.
        return SingleSubscription(MapSingle(request, BookingResponseCheck))
    }

    /**
     * Cancels the client's order with the chosen reason and comment (order/client/cancel v3); a
     * refusal (any code but 200) ends it with UnexpectedResponseException.
     */
    fun cancelOrder(orderId: Int, reasonId: Int, comment: String?): Subscription {
        // CancelBookingConfigurer receives this repository and the arguments to build the request,
        // and SuccessCheck accepts any 2xx status.
        val request = httpClient.requestSingle(CancelBookingConfigurer(this, orderId, reasonId, comment))
        return SingleSubscription(MapSingle(request, SuccessCheck))
    }

    /** Offers the order at a new price (order/price/change v3); a refusal ends it with UnexpectedResponseException. */
    fun changePrice(orderId: Int, price: Int): Subscription {
        val request = httpClient.requestSingle(PostBodyBuilder(this, orderId, price))
        return SingleSubscription(MapSingle(request, SuccessCheck))
    }

    fun currentBooking(): Booking? {
        return bookingState.value
    }

    fun getBookedOrders(project: Project): Observable<QuerySnapshot> {
        // The user id is read when the observable is built, so the path stays tied to the profile
        // that was current at call time.
        val userId = userSession.currentProfile().id
        return FirebaseFirestore.getInstance()
            .collection("Projects/${project.id}/preorder_bookings/$userId/booked_orders/")
            .toFlowableFromSource()
    }

    fun getPriceOffers(booking: Booking): Observable<QuerySnapshot> {
        return FirebaseFirestore.getInstance()
            .collection("Projects/${booking.projectId}/orders/${booking.orderId}/price_offers")
            .toFlowableFromSource()
    }

    fun observeBooking(): Observable<Booking?> {
        return ScheduledSource(bookingState, SchedulerProvider.background())
    }

    fun observeOrder(booking: Booking): Observable<BaseOrder> {
        val document = FirebaseFirestore.getInstance()
            .document("Projects/${booking.projectId}/orders/${booking.orderId}")
            .toFlowableWithStrategy()
        return MappedObservable(document) { doc: DocumentSnapshot ->
            val projects = projectStore.projects
            val cards = tariffSource.getCards()
            val data = doc.data
            // A missing document has null data, so this lambda returns null instead of an order.
            data?.toOrder(projects, cards)
        }
    }

    fun getOrderDocument(projectId: Int, orderId: Int): Observable<DocumentSnapshot> {
        return FirebaseFirestore.getInstance().document("Projects/$projectId/orders/$orderId")
            .toFlowableWithStrategy()
    }

    fun observeMessagesCount(booking: Booking): Observable<Int> {
        val messages = FirebaseFirestore.getInstance()
            .collection("Projects/${booking.projectId}/orders/${booking.orderId}/messages")
            .toFlowableFromSource()
        return MappedObservable(messages) { querySnapshot: QuerySnapshot ->
            val userId = userSession.currentProfile().id
            // Only unread messages written by someone else count. Three documents, two unread with
            // one of them from this user, give 1.
            querySnapshot.documents.count { document ->
                val message = document.parseBooking()
                message.unread && message.userId != userId
            }
        }
    }

    // Order document updates limited by a timeout, falling back to a delayed server status request.
    fun observeBookingStatus(
        projectId: Int,
        orderId: Int,
        waitTime: Duration,
        status: BookingStatus,
        fallbackStatus: BookingStatus,
        initialStatus: BookingStatus
    ): Observable<BookingStatus> {
        val userId = userSession.currentProfile().id
        // Only the first status derived from the order document is taken, so this source completes
        // after one value.
        val documentStatuses = ObservableOps.take(
            FlowKt.map<DocumentSnapshot, BookingStatus>(
                getOrderDocument(projectId, orderId), OrderDocumentStatusMapper(userId, status)
            ),
            1
        )
        // The timeout is in milliseconds. If the document yields nothing within waitTime, the
        // fallback chain below supplies the status.
        val timeout = waitTime.toMillis()
        val scheduler = SchedulerProvider.background()
        val response = httpClient.requestSingle(OrderStatusRequest)
        val parsed = TransformedSingle(response, StatusResponseParser(this))
        // The parsed server answer is delayed by 1000 before it is passed on, and errors in it are
        // then mapped by BookingStatusErrorMapper.
        val delayed = DelayedSingle(parsed, SchedulerProvider.background(), 1000L)
        val recovered = RecoveringSingle(delayed, BookingStatusErrorMapper)
        val fallback = MappedSingleObservable(recovered, StatusResponseMapper(this, status, fallbackStatus))
        // initialStatus is emitted first, then either the document's status or, after the timeout,
        // the fallback's status built from status and fallbackStatus.
        return FlowKt.startWith(TimeoutObservable(documentStatuses, fallback, timeout, scheduler), initialStatus)
    }

    fun setBooking(booking: Booking?) {
        val current = bookingState.value
        // Compared with equals, so setting an equal booking again emits nothing to observers.
        if (booking != current) {
            bookingState.onNext(booking)
        }
    }

    fun DocumentPath.parseBookingId(): Booking {
        // "Projects/3/orders/17" splits into Projects, 3, orders, 17 and gives Booking(3, 17). A
        // shorter path or a non-numeric id throws.
        val tokens = path().split('/')
        return Booking(tokens[1].toInt(), tokens[3].toInt())
    }

    private fun DocumentSnapshot.parseBooking(): BookingMessage {
        // Each field is cast directly, so a missing or wrongly typed field throws. unread is the
        // negation of the stored read flag.
        return BookingMessage(
            id = (get("id") as Number).toInt(),
            userId = (get("user_id") as Number).toInt(),
            message = get("message") as String,
            unread = !(get("read") as Boolean),
            createdAt = (get("created_at") as Number).toLong().toZoned()
        )
    }

    fun BaseOrderRecord.toOrderRecord(): OrderRecord {
        // Copies the order id and converts expiredAt with toZoned.
        return OrderRecord(orderId, expiredAt.toZoned())
    }

    fun PriceOffer.toPriceRecord(): PriceRecord {
        // Copies the price offer's fields and converts both timestamps with toZoned.
        return PriceRecord(price, orderId, driverId, id, createdAt.toZoned(), updatedAt.toZoned())
    }

    object BookingResponseCheck : Function1<Response, Unit> {
        override fun invoke(response: Response) {
            response.use {
                // Only exactly 200 passes. Other 2xx codes also throw, unlike SuccessCheck.
                when (response.code) {
                    HttpURLConnection.HTTP_OK -> {}
                    HttpURLConnection.HTTP_NOT_FOUND -> throw BookingNotFoundException()
                    else -> throw UnexpectedResponseException(response)
                }
            }
        }
    }

    /** Passes a 2xx answer, any other ends the call with UnexpectedResponseException. */
    object SuccessCheck : Function1<Response, Unit> {
        override fun invoke(response: Response) {
            response.use { if (!it.isSuccessful) throw UnexpectedResponseException(it) }
        }
    }

    /**
     * Exposes the private parseBooking extension to callers outside the class through a repository
     * instance.
     */
    companion object {
        /** A message document of the order as BookingMessage (OrderListMapper's per-document step). */
        @JvmStatic
        fun parseBooking(repository: BookingRepository, document: DocumentSnapshot): BookingMessage =
            with(repository) { document.parseBooking() }
    }
}
