package unnamed

/**
 * The user's past orders, newest first, a page at a time: GET orders/history?limit&offset (v3),
 * answered as {"items": the orders, "count": how many there are in all}. Each order is the
 * backend's order object (id, route of addresses and its distance, price in minor units,
 * timings.create in seconds) with its project's currency.
 */
class OrderHistorySource(private val client: HttpCall.Factory, private val json: JsonConverter) {

    /** The page of at most limit orders that starts after offset orders, as rows. */
    fun page(limit: Int, offset: Int): Flow<List<TripState>> =
        MapSingle<HttpResponse, List<TripState>>(client.toDataFlow(OrderHistoryRequest(limit, offset))) { response: HttpResponse ->
            val page = JsonBodyParser.parseBody(json, response, OrderHistoryPageType(), true)
            page.items.orEmpty().map { it.toTripState() }
        }

    private fun OrderHistoryItem.toTripState(): TripState = TripState(
        trip = id,
        dateFormatter = instantToZoned(timings?.create ?: 0L),
        // Prices come in minor units (kopecks, cents).
        price = price.toFloat(),
        priceInfo = TripState.PriceInfo(true, currency ?: ""),
        locale = null,
        route = Route2(route.orEmpty().map { it.toRouteInfo() }, Factor(distance))
    )
}

/** The orders/history answer: one page of orders. */
class OrderHistoryPage(@JvmField val items: List<OrderHistoryItem>?, @JvmField val count: Int)

/** An order of the history: id, price (minor units) with currency, when it was made, route points and length. */
class OrderHistoryItem(
    @JvmField val id: Int,
    @JvmField val price: Int,
    @JvmField val currency: String?,
    @JvmField val timings: OrderTimings?,
    @JvmField val route: List<Address>?,
    @JvmField val distance: Int
)

/** An order's times (seconds since the epoch): create is when it was made. */
class OrderTimings(@JvmField val create: Long)

/** Type token of the orders/history answer. */
class OrderHistoryPageType : ItemListBase<OrderHistoryPage>()

/** GET orders/history?limit=..&offset=.. on api v3. */
class OrderHistoryRequest(private val limit: Int, private val offset: Int) :
    Function1<HttpRequest.HttpRequestBuilder, kotlin.Unit> {
    override fun invoke(builder: Any?): Any {
        (builder as HttpRequest.HttpRequestBuilder).url =
            buildApiUrl("orders/history?limit=$limit&offset=$offset", 3)
        return kotlin.Unit
    }
}
