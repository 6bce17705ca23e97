package unnamed

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.threeten.bp.Instant
import com.jakewharton.rxbinding3.viewpager2.pageSelections as rxPageSelections

/*
 * The driver training's names (DriverOrdersFragment): its test orders are the feed's free orders
 * (SearchOrderState in a DistancedFreeOrder) built and copied under the names the training screen
 * gives their fields, and its order list is the feed's list of view_free_order rows.
 */

/** A distance in metres: the training screen's name for Factor. */
typealias Distance = Factor

/** The training's name for a relay of the screen's own events. */
typealias BaseRelay<T> = EventRelay<T>

/** The order's client, as the training names it. */
val SearchOrderState.customer: Client get() = client

/** The order's payment (its method and prices), as the training names it. */
val SearchOrderState.paymentMethod: Payment get() = payment

/** The same order at another distance. */
fun DistancedFreeOrder.copy(order: SearchOrderState = this.order, distance: Factor? = this.distance): DistancedFreeOrder =
    DistancedFreeOrder(order, distance, withZone)

/** The order with another client, time it is wanted for (bestBefore), route, payment or attributes. */
fun SearchOrderState.copy(
    customer: Client = client,
    bestBefore: Instant = orderedAt,
    route: Route2 = this.route,
    paymentMethod: Payment = payment,
    attributes: Set<Attribute> = this.attributes
): SearchOrderState = SearchOrderState.copy(
    this, 0, null, customer, null, bestBefore, route, paymentMethod, attributes, null,
    false, false, false, false, null, false,
    // Every bit set but those of the client, orderedAt, route, payment and attributes.
    32767 - 4 - 16 - 32 - 64 - 128
)

/** The client under the training's names: firstName is the nickname, avatar the avatar's url. */
fun Client.copy(
    id: Int = this.id,
    firstName: String? = nickname,
    avatarId: Int? = this.avatarId,
    avatar: String? = avatarUrl,
    rating: Float? = this.rating
): Client = Client(id, firstName, avatarId, avatar, phone, ordersCount, rating)

/** The route with other points or another length. */
fun Route2.copy(points: List<ItemType> = addresses, length: Factor = distance): Route2 = Route2(points, length)

/** The point with another street line (house, as the training names it) and house number (details). */
fun ItemType.copy(house: String?, details: String?): ItemType = copy(street = house, house = details)

/** The payment at another price: costEstimation is the price the driver is offered (currentPrice). */
fun Payment.copy(costEstimation: Int): Payment = Payment.copy(this, null, 0, costEstimation, 0, null, null, null, 127 - 4)

/**
 * The list rows of the training's pages: a row kind made of its predicate, inflater and set-up
 * (the set-up runs with the row's holder as receiver). ChangeRouteParts' LayoutItemDelegate is
 * ItemBinding itself, whose parameters have other names.
 */
fun <T> LayoutItemRows(
    predicate: (Any) -> Boolean,
    block: (android.view.ViewGroup) -> android.view.View,
    onViewCreated: ItemViewHolder<T>.() -> Unit
): ItemDelegate<T> = ItemBinding(predicate, block, onViewCreated)

/** The order list's diff: the feed's. */
typealias ItemAdapterDelegates = FreeOrderDiffCallback

/** Takes the order rows. */
object FreeOrderItemPredicate : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is DistancedFreeOrder
}

/** A training row binds nothing more than the feed's row shows. */
object FreeOrderMapper : (DistancedFreeOrder) -> Unit {
    override fun invoke(order: DistancedFreeOrder) = Unit
}

/** A long click on a training row does nothing. */
object FreeOrderStateMapper : (DistancedFreeOrder) -> Unit {
    override fun invoke(order: DistancedFreeOrder) = Unit
}

/** A tapped row's order goes to the screen's order relay. */
class OrderClickHandler(private val relay: BaseRelay<DistancedFreeOrder>) : (DistancedFreeOrder) -> Unit {
    override fun invoke(order: DistancedFreeOrder) = relay.accept(order)
}

/** A page's empty or error placeholder (ErrorState). */
fun emptyOrdersDelegate(): ItemDelegate<Any> = errorState()

/** A page's loading row. */
fun loadingOrdersDelegate(): ItemDelegate<Any> = loadingState()

/** The screen's component for its scope, made by factory (providePresenter). */
fun <T : Any> BaseFragment.generate(factory: () -> T): PresenterHolder<T> = providePresenter(this, factory)

/** The pager's page selections (the current page first) as the app's stream. */
fun ViewPager2.pageSelections(): Observable<Int> = RxSource(rxPageSelections())

/** The values that pass predicate. */
fun <T> SubscribableSource<out T>.filterWith(predicate: (T) -> Boolean): Observable<T> = filter(predicate)

/** Each value mapped by mapper. */
fun <T, R : Any> SubscribableSource<out T>.mapWith(mapper: (T) -> R): Observable<R> = map(mapper)

/** Sets the text only when it differs (TextViewHelper.updateText). */
fun TextView.updateText(text: CharSequence?) = TextViewHelper.updateText(this, text)
