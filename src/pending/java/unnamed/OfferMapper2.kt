package unnamed

class OfferMapper2(private val payload: b33, orderListLoader: OrderListLoader, private val primaryKeys: List<String>, private val fallbackKeys: List<String>) : Function1<m23, BookedOrder?> {
    /**
     * Returns null when the document has no body or the parsed order is not an AcceptedOrder.
     * Missing or mistyped payload keys throw.
     */
    override fun invoke(document: m23) = (document.b()?.parseOrderDefault(primaryKeys, fallbackKeys) as? AcceptedOrder)?.run {
        BookedOrder(
            this,
            (payload.a("autocancel_at") as Number).toLong().asInstantZoned(),
            (payload.a("confirmation_request_at") as Number).toLong().asInstantZoned(),
            payload.a("confirm_immediately") as Boolean,
            false
        )
    }
}
