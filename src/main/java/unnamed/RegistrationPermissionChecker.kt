package unnamed

/**
 * The order history that PagingViewModel pages through: GET orders/history/client (the user's
 * orders as a client) or orders/history/driver (as a driver), ?limit&offset on api v3, newest
 * first, answered as {"items": [...]} where each item is an order document in the shape of the
 * order documents the app watches (order, state, driver); they are parsed as those are, with the
 * app's project and the saved cards.
 */
class RegistrationPermissionChecker(private val component: AppComponent) {

    fun fetchOrders(limit: Int, offset: Int): SingleValue<List<BaseOrder>> = fetch("client", limit, offset)

    fun fetchOtherOrders(limit: Int, offset: Int): SingleValue<List<BaseOrder>> = fetch("driver", limit, offset)

    private fun fetch(role: String, limit: Int, offset: Int): SingleValue<List<BaseOrder>> =
        MapSingle<HttpResponse, List<BaseOrder>>(component.httpClient().toDataFlow(OrderDocumentsRequest(role, limit, offset))) { response ->
            val page = JsonBodyParser.parseBody(component.gson(), response, OrderDocumentsType(), true)
            val projects = listOfNotNull(component.appSettings().project)
            val cards = component.environment().cards
            page.items.orEmpty().map { parseOrder(it, projects, cards, true, null) }
        }
}

/** The history answer: one page of order documents. */
class OrderDocuments(@JvmField val items: List<Map<String, Any?>>?)

/** Type token of the history answer. */
class OrderDocumentsType : ItemListBase<OrderDocuments>()

/** GET orders/history/{role}?limit=..&offset=.. on api v3. */
class OrderDocumentsRequest(private val role: String, private val limit: Int, private val offset: Int) :
    Function1<HttpRequest.HttpRequestBuilder, kotlin.Unit> {
    override fun invoke(builder: Any?): Any {
        (builder as HttpRequest.HttpRequestBuilder).url =
            buildApiUrl("orders/history/$role?limit=$limit&offset=$offset", 3)
        return kotlin.Unit
    }
}
