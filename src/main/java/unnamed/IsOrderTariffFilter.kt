/*
 * Item filter that is true only for OrderType values.
 */
package unnamed

import kotlin.Function1

object IsOrderTariffFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 is OrderType
}
