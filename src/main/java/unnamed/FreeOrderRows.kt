package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.widget.TextView
import androidx.core.view.isVisible
import com.vtaxi.app.R
import io.reactivex.Observable
import kotlin.math.roundToInt

/*
 * The driver's free-order rows (view_free_order) and what the feed's screen reads of an order:
 * its price in the project's units, its route points and their addresses, and the sound of a new
 * order.
 */

/** The order's price as the driver is offered it (base price plus paid waiting), in display units. */
val SearchOrderState.price: Float
    get() = payment.totalPrice.let { if (project?.needDiv == true) it / 100f else it.toFloat() }

/** A display price rounded to whole units: 149.5 gives 150. */
fun roundPrice(price: Float): Int = price.roundToInt()

/** The route's points in travel order. */
val Route2.points: List<RouteInfo>
    get() = addresses

/**
 * The point's address for one line of text: street and house when the street is known, else the
 * most precise of town, district and region; an item (a named place) comes first. Empty when the
 * point has none of them.
 */
val RouteInfo.address: String
    get() {
        val place = when {
            !street.isNullOrBlank() -> listOfNotNull(street, house?.takeIf { it.isNotBlank() }).joinToString(" ")
            else -> listOf(town, district, region).firstOrNull { !it.isNullOrBlank() }
        }
        return listOfNotNull(item?.takeIf { it.isNotBlank() }, place).joinToString(", ")
    }

/**
 * Sets up a free-order row: a click on it gives its order to onClick, a long click to onLongClick;
 * each bind shows the route (first to last point), the price with the project's currency, the
 * distance to the pickup and, unless compact, the comment, then calls onBind. onDetach gets the
 * order when its row leaves the window.
 */
fun freeOrderBinding(
    onBind: (DistancedFreeOrder) -> Unit,
    onLongClick: (DistancedFreeOrder) -> Unit,
    onClick: (DistancedFreeOrder) -> Unit,
    compact: Boolean,
    onDetach: (DistancedFreeOrder) -> Unit
): (ItemViewHolder<DistancedFreeOrder>) -> Unit = { holder ->
    val context = holder.context
    holder.itemView.setOnClickListener { onClick(holder.getItem()) }
    holder.itemView.setOnLongClickListener {
        onLongClick(holder.getItem())
        true
    }
    holder.setDetachCallback(Function0 {
        onDetach(holder.getItem())
        UnitValue.INSTANCE
    })
    holder.bind {
        val item = holder.getItem()
        val order = item.order
        holder.itemView.findViewById<TextView>(R.id.addressText).text =
            order.route.points.map { it.address }.filter { it.isNotEmpty() }.joinToString(" → ")
        holder.itemView.findViewById<TextView>(R.id.priceText).text = context.getString(
            R.string.price_pattern,
            roundPrice(order.price).toString(),
            order.project?.currencySymbol ?: ""
        )
        holder.itemView.findViewById<TextView>(R.id.distanceText).text =
            context.getString(R.string.distance_in_km_pattern, item.distance.format())
        val comment = holder.itemView.findViewById<TextView>(R.id.commentText)
        comment.text = order.comment
        comment.isVisible = !compact && !order.comment.isNullOrBlank()
        onBind(item)
    }
}

/** How the feed's order sounds play: as notification sounds. */
fun soundAttributes(context: Context): AudioAttributes = AudioAttributes.Builder()
    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
    .build()

/** Plays the sound at uri once with the given attributes; a uri that names no sound plays nothing. */
fun playSound(context: Context, uri: Uri, attributes: AudioAttributes) {
    val ringtone = RingtoneManager.getRingtone(context, uri) ?: return
    ringtone.audioAttributes = attributes
    ringtone.play()
}

/** Each value's non-null result of transform; nulls are dropped. */
fun <T, R : Any> Observable<T>.flatMapNotNull(transform: (T) -> R?): Observable<R> =
    flatMap { value -> transform(value)?.let { Observable.just(it) } ?: Observable.empty() }
