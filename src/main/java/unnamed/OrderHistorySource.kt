package unnamed

/**
 * The user's past orders, newest first, a page at a time: GET orders/history?limit&offset (v3),
 * answered as {"items": the orders, "count": how many there are in all}. Each order is the
 * backend's order object (id, route of addresses, price in minor units, timings.create in
 * seconds) with its project's currency.
 */
class OrderHistorySource(private val client: HttpCall.Factory, private val json: JsonConverter) {

    /** The page of at most limit orders that starts after offset orders, as rows. */
    fun page(limit: Int, offset: Int): Flow<List<TripState>> =
        MapSingle<HttpResponse, List<TripState>>(client.toDataFlow(OrderHistoryRequest(limit, offset))) { response: HttpResponse ->
            val page = JsonBodyParser.parseBody(json, response, OrderHistoryPageType(), true)
            page.items.orEmpty().map { it.toTripState() }
        }

    private fun OrderHistoryItem.toTripState(): TripState {
        val points = route.orEmpty().map { point ->
            // A point names its street and house, else its town.
            listOfNotNull(point.street?.takeIf { it.isNotBlank() }, point.house?.takeIf { it.isNotBlank() })
                .joinToString(" ").ifEmpty { null } ?: point.town ?: ""
        }
        val created = timings?.create ?: 0L
        return TripState(
            trip = id,
            createdAt = instantToZoned(created),
            // Prices come in minor units (kopecks, cents).
            price = price / 100f,
            currency = currency ?: "",
            addresses = points
        )
    }
}

/** The orders/history answer: one page of orders. */
class OrderHistoryPage(@JvmField val items: List<OrderHistoryItem>?, @JvmField val count: Int)

/** An order of the history: id, price (minor units) with currency, when it was made, route points. */
class OrderHistoryItem(
    @JvmField val id: Int,
    @JvmField val price: Int,
    @JvmField val currency: String?,
    @JvmField val timings: OrderTimings?,
    @JvmField val route: List<Address>?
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
