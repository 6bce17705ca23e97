package unnamed

import com.google.gson.reflect.TypeToken
import java.io.IOException

private val ADDRESS_LIST = object : TypeToken<List<Address>>() {}.type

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
        // AddressByCoordinatesRequest fills in the POST.
        val builder = HttpRequest.HttpRequestBuilder()
        AddressByCoordinatesRequest(this, point).invoke(builder)
        val request = builder.build()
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
                    if (!response.isSuccessful) {
                        response.body.close()
                        throw ResolveAddressException(point)
                    }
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

    /**
     * The addresses that match a typed text in a project, near a point when one is given (POST
     * address/search v3, {"query", "project_id", "lat", "lon"}; the answer is a list of addresses in
     * bycoordinate2's form). An IOException when the request fails, IllegalStateException when
     * the answer is not a success; disposing cancels the request.
     */
    fun search(query: String, projectId: Int, near: GeoPoint?): SubscribableSource<List<ItemType>> =
        SubscribableSource<List<ItemType>> { observer ->
            val body = AddressSearchRequest(query, projectId, near?.latitude, near?.longitude)
            val bytes = jsonMapper.toJson(body, AddressSearchRequest::class.java).toByteArray(Charsets.UTF_8)
            val request = HttpRequest.HttpRequestBuilder()
                .url(buildApiUrl("address/search", 3))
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
                    if (!handle.disposed) observer.onError(e)
                }

                override fun onResponse(call: HttpCall, response: HttpResponse) {
                    if (handle.disposed) return
                    val result = try {
                        if (!response.isSuccessful) {
                            response.body.close()
                            throw IllegalStateException("address/search was not answered")
                        }
                        jsonMapper.fromJson<List<Address>>(response.body.string(), ADDRESS_LIST)
                            .map { toItem(it) }
                    } catch (e: Exception) {
                        observer.onError(e)
                        return
                    }
                    observer.onNext(result)
                    observer.onComplete()
                }
            })
        }

    /** Body of address/search. */
    class AddressSearchRequest(
        @field:JsonName("query") val query: String,
        @field:JsonName("project_id") val projectId: Int,
        @field:JsonName("lat") val lat: Double?,
        @field:JsonName("lon") val lon: Double?
    )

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
