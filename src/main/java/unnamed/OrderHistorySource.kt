package unnamed

import com.google.gson.JsonObject

/**
 * The user's past orders, newest first, a page at a time: GET orders/history?limit&offset (v3),
 * answered as {"items": the orders, "count": how many there are in all}. Each order is the backend's order object (id,
 * route of addresses, price in minor units, timings.create in seconds) with its project's
 * currency.
 */
class OrderHistorySource(private val client: HttpCall.Factory, private val json: JsonConverter) {

    /** The page of at most limit orders that starts after offset orders, as rows. */
    fun page(limit: Int, offset: Int): Flow<List<TripState>> =
        MapSingle<HttpResponse, List<TripState>>(client.toDataFlow(OrderHistoryRequest(limit, offset))) { response: HttpResponse ->
            val page = JsonBodyParser.parseBody(json, response, OrderHistoryPageType(), true)
            page.items.orEmpty().map { it.toTripState() }
        }

    private fun JsonObject.toTripState(): TripState {
        val route = getAsJsonArray("route")?.map { point ->
            val p = point.asJsonObject
            // A point names its street and house, else its town, else just where it is.
            listOfNotNull(p.text("street"), p.text("house")).joinToString(" ").ifEmpty { null }
                ?: p.text("town") ?: p.text("address") ?: ""
        }.orEmpty()
        val created = getAsJsonObject("timings")?.get("create")?.asLong ?: 0L
        return TripState(
            trip = get("id").asInt,
            createdAt = instantToZoned(created),
            // Prices come in minor units (kopecks, cents).
            price = (get("price")?.asInt ?: 0) / 100f,
            currency = text("currency") ?: "",
            addresses = route
        )
    }

    private fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
}

/** The orders/history answer: one page of orders. */
class OrderHistoryPage(@JvmField val items: List<JsonObject>?, @JvmField val count: Int)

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
