package unnamed

import android.content.Context
import android.widget.TextView
import com.google.android.material.slider.Slider

/*
 * The driver training's order details (TrainingOrderDetailsFragment) read the test order and the bidding
 * state under these names.
 */

/** The project whose price units, step and currency the order's prices take. */
val SearchOrderState.priceSettings: Project get() = project

/** The slider's step: the project's bidding step. */
val Project.priceStep: Float get() = biddingStep

/** Whether amounts are kept in hundredths (needDiv). */
val Project.inMinorUnits: Boolean get() = needDiv

/** An amount as shown for the project. */
fun Int.toPriceValue(project: Project): Float = toDisplayAmount(project)

fun Float.floatPriceFormat(): String = formatNumber(this)

fun TextView.applyText(text: CharSequence?) = setTextIfChanged(text)

/** The client's avatar id as the order keeps it (the avatar's url field). */
val Client.avatar: String? get() = avatarUrl

fun String.getAvatarResId(): Int = getAvatarResId(this)

/** The driver's payment lines of the order (the app's paymentLabelAndItems). */
fun Payment.toPaymentState(project: Project): PaymentState = paymentLabelAndItems(project)

/** The order's tags (buildTags), as chips show them. */
fun SearchOrderState.tags(): Set<TagItem> = buildTags()

val TagItem.color: Int get() = colorId

fun Context.getColorCompat(color: Int): Int = androidx.core.content.ContextCompat.getColor(this, color)

/** A route point's address on one or more lines (formatAddress). */
fun ItemType.toDisplayText(context: Context, hideRegion: Boolean): String = formatAddress(context, hideRegion)

/** The bidding bounds and the price picked, as the slider takes them. */
val BiddingPresenter.BiddingState.minPrice: Float get() = biddingPriceFrom.toFloat()
val BiddingPresenter.BiddingState.maxPrice: Float get() = biddingPriceTo.toFloat()
val BiddingPresenter.BiddingState.price: Float get() = currentBiddingPrice.toFloat()

/** The slider's values while subscribed; with fromUserOnly only the user's moves. */
fun Slider.changes(fromUserOnly: Boolean): Observable<Float> = RxSource(
    io.reactivex.Observable.create<Float> { emitter ->
        val listener = Slider.OnChangeListener { _, value, fromUser ->
            if (fromUser || !fromUserOnly) emitter.onNext(value)
        }
        addOnChangeListener(listener)
        emitter.setCancellable { removeOnChangeListener(listener) }
    }
)
