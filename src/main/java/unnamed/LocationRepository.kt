package unnamed

import java.io.IOException

/**
 * Sends the driver's position to the backend (POST position/driverscoords v3, {"lat", "lon"}),
 * as PositionUpdateRequest builds it.
 */
class LocationRepository(
    val callFactory: HttpCall.Factory,
    val jsonConverter: JsonConverter
) {
    /**
     * One result: Unit once the backend accepted the position; an IOException when the request
     * fails or the answer is not a success. The request starts on subscription; disposing
     * cancels it.
     */
    fun sendLocation(point: GeoPoint): Flow<Unit> = Flow<Unit> { observer ->
        val json = jsonConverter.toJson(GeoPoint3(point.latitude, point.longitude), GeoPoint3::class.java)
        val bytes = json.toByteArray(Charsets.UTF_8)
        val request = HttpRequest.HttpRequestBuilder()
            .url(buildApiUrl("position/driverscoords", 3))
            .method("POST", ByteArrayRequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.size, 0))
            .build()
        val call = callFactory.newCall(request)
        val handle = object : Disposable {
            @Volatile
            var disposed = false

            override fun dispose() {
                disposed = true
                call.cancel()
            }

            override fun isDisposed(): Boolean = disposed
        }
        observer.onSubscribe(handle as Startable)
        call.enqueue(object : HttpCallback {
            override fun onFailure(call: HttpCall, e: IOException) {
                if (!handle.disposed) (observer as? ErrorSink)?.onError(e)
            }

            override fun onResponse(call: HttpCall, response: HttpResponse) {
                if (handle.disposed) return
                if (response.isSuccessful) {
                    (observer as? SuccessListener<Unit>)?.onSuccess(Unit)
                        ?: (observer as? SubscriptionHolder<Unit>)?.let { it.onNext(Unit); it.onComplete() }
                } else {
                    (observer as? ErrorSink)?.onError(IOException("position/driverscoords: HTTP ${response.code}"))
                }
            }
        })
    }
}
