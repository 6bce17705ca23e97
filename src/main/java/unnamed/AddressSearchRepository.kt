package unnamed

import java.io.IOException

/**
 * The address input's search: the picked addresses of the project that match the typed text
 * first, then the server's answers (address/search) that are not among them. The search looks
 * near the given point, else near the last known location. A failed request is a NetworkError.
 */
class AddressSearchRepository(
    private val addressApi: RouteSource,
    private val history: AddressHistory,
    private val locationProvider: AppSettings
) {

    fun search(text: String, projectId: Int, near: GeoPoint?): SubscribableSource<List<RouteInfo>> {
        val source = addressApi.search(text.trim(), projectId, near ?: locationProvider.location)
        return SubscribableSource<List<RouteInfo>> { observer ->
            source.subscribe(object : ChannelSink<List<ItemType>> {
                override fun onSubscribe(handle: Disposable) = observer.onSubscribe(handle)

                override fun onNext(value: List<ItemType>) {
                    val picked = history.matching(projectId, text)
                    observer.onNext(picked + value.filter { found -> picked.none { it.sameAddress(found) } })
                }

                override fun onError(error: Throwable) =
                    observer.onError(if (error is IOException && error !is NetworkError) NetworkError(error) else error)

                override fun onComplete() = observer.onComplete()
            })
        }
    }

    /** A picked address: found first next time. */
    fun remember(address: RouteInfo) = history.add(address)
}
