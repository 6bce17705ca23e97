package unnamed

object AcceptedOrderCast : (Any) -> AcceptedOrder {
    /**
     * Unchecked cast; throws ClassCastException for any other type.
     */
    override fun invoke(p1: Any) = p1 as AcceptedOrder
}
