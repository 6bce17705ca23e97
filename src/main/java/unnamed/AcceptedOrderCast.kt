/*
 * Casts its argument to AcceptedOrder; other types fail the cast.
 */
package unnamed

object AcceptedOrderCast : Function1<Any, AcceptedOrder> {
    override fun invoke(p1: Any?): Any? = p1 as AcceptedOrder
}
