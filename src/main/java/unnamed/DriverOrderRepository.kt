package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The driver's requests on the active order: PATCH orders/{id}/state/{state} (v3, empty body,
 * as DrivingStateRequest builds it) for "driving" (the trip goes on after a paid stop; the action
 * button's "waiting" and "driving" go through StateMapper), "complete", "client_not_come" and
 * "paid_stop". A non-2xx answer fails with UnexpectedResponseException.
 */
class DriverOrderRepository(private val httpClient: Call.Factory) {

    fun startTransporting(orderId: Int): Completable = changeState(orderId, "driving")

    fun complete(orderId: Int): Completable = changeState(orderId, "complete")

    /** The client did not come: the order ends for the driver. */
    fun clientNotCome(orderId: Int): Completable = changeState(orderId, "client_not_come")

    /** A paid stop during the trip; "driving" goes on with it. */
    fun paidStop(orderId: Int): Completable = changeState(orderId, "paid_stop")

    private fun changeState(orderId: Int, state: String): Completable = Completable.fromAction {
        val request = Request.Builder()
            .url("orders/$orderId/state/$state".toApiUrl(3))
            .patch(ByteArray(0).toRequestBody(null))
            .build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw UnexpectedResponseException(response)
        }
    }.subscribeOn(Schedulers.io())
}
