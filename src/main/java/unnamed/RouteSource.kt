package unnamed

import java.io.IOException

/**
 * Finds the address at a map point (POST address/bycoordinate2 v3, {"lat", "lon", "detailed"}): the
 * answer's address parts become an ItemType, with the country code of its project as the stored
 * projects know it.
 */
class RouteSource(
    @JvmField val projects: OrderRepository,
    @JvmField val callFactory: HttpCall.Factory,
    @JvmField val jsonMapper: JsonConverter
) {
    /**
     * One result: the address at the point; an IOException when the request fails,
     * ResolveAddressException when the answer is not a success. The request starts on subscription; disposing cancels it.
     */
    fun resolve(point: GeoPoint): Flow<ItemType> = Flow<ItemType> { observer ->
        val json = jsonMapper.toJson(CoordinatesRequest(point.latitude, point.longitude, true), CoordinatesRequest::class.java)
        val bytes = json.toByteArray(Charsets.UTF_8)
        val request = HttpRequest.HttpRequestBuilder()
            .url(buildApiUrl("address/bycoordinate2", 3))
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
                val result = try {
                    if (!response.isSuccessful) throw ResolveAddressException(point)
                    toItem(jsonMapper.fromJson<Address>(response.body.string(), Address::class.java))
                } catch (e: Exception) {
                    (observer as? ErrorSink)?.onError(e)
                    return
                }
                (observer as? SuccessListener<ItemType>)?.onSuccess(result)
                    ?: (observer as? SubscriptionHolder<ItemType>)?.let { it.onNext(result); it.onComplete() }
            }
        })
    }

    /** Empty parts become null; the point stays unknown when a coordinate is missing. */
    private fun toItem(address: Address): ItemType {
        val lat = address.latitude?.toDoubleOrNull()
        val lon = address.longitude?.toDoubleOrNull()
        return ItemType(
            id = address.floor,
            country = address.country?.takeIf { it.isNotEmpty() },
            region = address.region?.takeIf { it.isNotEmpty() },
            district = address.district?.takeIf { it.isNotEmpty() },
            town = address.town?.takeIf { it.isNotEmpty() },
            street = address.street?.takeIf { it.isNotEmpty() },
            house = address.house?.takeIf { it.isNotEmpty() },
            entrance = address.entrance?.takeIf { it.isNotEmpty() },
            item = address.item?.takeIf { it.isNotEmpty() },
            zone = address.zone?.takeIf { it.isNotEmpty() },
            geoPoint = if (lat != null && lon != null) GeoPoint(lat, lon) else null,
            countryCode = projects.findProject(address.floor)?.countryCode
        )
    }
}
