@file:JvmName("PresentationUtilsKt")

package unnamed

import android.widget.TextView
import androidx.core.view.isVisible
import com.vtaxi.app.R

/*
 * The order rows (view_free_order) for list items that carry an order, as the booked preorders
 * screen binds them (TaxiUtils.kt's ItemsDelegate is the same row kind over the full order card,
 * which waits in pending with OrderItemBinder/OrderCardBinder).
 */

/**
 * The row's set-up for items of any kind: orderOf gives the item's order; each bind shows its
 * route (first to last point, each with its zone first when withZone says so), its price with the
 * project's currency, the distance to the pickup when distanceOf gives one (else the line is
 * hidden) and, unless compact, the comment. A click on the row hands the item to onClick.
 * Java callers pass the app's Function1 objects; distanceOf and withZone may be null.
 */
@Suppress("UNCHECKED_CAST")
fun createFilteredState(
    distanceOf: Function1<*, *>?,
    orderOf: Function1<*, *>,
    onClick: Function1<*, *>,
    compact: Boolean,
    withZone: Function1<*, *>?
): Function1<ItemViewHolder<Any>, UnitValue> = Function1 { initialized ->
    val holder = initialized as ItemViewHolder<Any>
    val context = holder.context
    holder.itemView.setOnClickListener { onClick.invoke(holder.getItem()) }
    holder.bind {
        val item = holder.getItem()
        val order = orderOf.invoke(item) as BaseOrder
        val zoneFirst = withZone?.invoke(item) as Boolean? ?: false
        holder.itemView.findViewById<TextView>(R.id.addressText).text = order.route.points
            .map { point ->
                val zone = point.zone
                if (zoneFirst && !zone.isNullOrBlank()) "$zone: ${point.address}" else point.address
            }
            .filter { it.isNotEmpty() }
            .joinToString(" → ")
        val units = order.payment.totalPrice
        val price = if (order.project?.needDiv == true) units / 100f else units.toFloat()
        holder.itemView.findViewById<TextView>(R.id.priceText).text = context.getString(
            R.string.price_pattern,
            roundPrice(price).toString(),
            order.project?.currencySymbol ?: ""
        )
        val distance = distanceOf?.invoke(item) as Factor?
        val distanceText = holder.itemView.findViewById<TextView>(R.id.distanceText)
        distanceText.isVisible = distance != null
        distanceText.text = distance?.let { context.getString(R.string.distance_in_km_pattern, it.format()) }
        val comment = holder.itemView.findViewById<TextView>(R.id.commentText)
        comment.text = order.comment
        comment.isVisible = !compact && !order.comment.isNullOrBlank()
    }
    UnitValue.INSTANCE
}
