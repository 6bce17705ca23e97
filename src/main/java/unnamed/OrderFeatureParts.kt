package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.QuerySnapshot
import unnamed.OrderFeature.Effect
import unnamed.OrderFeature.State

// The functions that OrderFeature builds its streams and its view's actions
// from: what each does is what OrderFeature asks of it (see the streams named beside each).

/**
 * The active booking's order and unread count (ContentMapper; an order that
 * goes is no order) and the route of its points, asked for when they change.
 */
class ActiveOrderEffects(private val feature: OrderFeature) : (Booking?) -> SubscribableSource<Effect> {
    override fun invoke(booking: Booking?): SubscribableSource<Effect> {
        if (booking == null) return ValueStream(Effect.OrderChanged(null))
        val orders = feature.orderRepository.observeOrder(booking)
        @Suppress("UNCHECKED_CAST")
        return FlowKt.merge(
            ContentMapper(feature).invoke(booking) as SubscribableSource<Effect>,
            SwitchMapStream(
                DistinctStreams.distinctBy(orders) { order -> order.route.addresses.map { it.geoPoint } },
                DrawingRouteEffects(feature)
            )
        )
    }
}

/** The drawn route of an order whose points are all known (order/route/get), asked for off the main thread. */
class DrawingRouteEffects(private val feature: OrderFeature) : (BaseOrder) -> SubscribableSource<Effect> {
    override fun invoke(order: BaseOrder): SubscribableSource<Effect> {
        val points = order.route.addresses.map { it.geoPoint }
        if (points.size < 2 || points.any { it == null }) return ValueStream(Effect.DrawingRouteCleared)
        val route = feature.priceRepository.fetchRoute(order.project.id, points.filterNotNull(), ScheduleMode.Immediate.INSTANCE, null)
        return ObservableSubscribeOn(
            FlowKt.defaultIfError(MapStream(route.asStream()) { Effect.DrawingRouteChanged(it.drawingRoute) }, Effect.DrawingRouteCleared),
            SchedulerProvider.io()
        )
    }
}

/**
 * A payment option picked for the booked order is sent (orders/{id}/payment/method, the first
 * commit's PaymentMethodRequest); a failure is the order's failure.
 */
class PaymentOptionEffects(private val feature: OrderFeature) : (PaymentOption) -> SubscribableSource<Effect> {
    override fun invoke(option: PaymentOption): SubscribableSource<Effect> {
        val order = feature.currentState().order ?: return EmptyStream()
        val request = PaymentMethodRequest(feature.orderRepository, order.id, option.option)
        return ObservableSubscribeOn(
            FlowKt.onErrorReturn<Effect>(
                TransformStream(feature.driverRepository.clientFactory.toDataFlow(request).asStream()) { EmptyStream<Effect>() },
                ThrowableToFailure3.INSTANCE
            ),
            SchedulerProvider.io()
        )
    }
}

object RatingChangesSelector : (OrderHolder) -> SubscribableSource<Int> {
    override fun invoke(view: OrderHolder): SubscribableSource<Int> = view.ratingChanges()
}

object CommentChangesSelector : (OrderHolder) -> SubscribableSource<String> {
    override fun invoke(view: OrderHolder): SubscribableSource<String> = view.commentChanges()
}

/** The rating options the client taps. */
object RatingClicksSelector : (OrderHolder) -> SubscribableSource<RatingOption> {
    override fun invoke(view: OrderHolder): SubscribableSource<RatingOption> = view.ratingOptionClicks()
}

object CommentChangeEffect : (String) -> Effect {
    override fun invoke(comment: String): Effect = Effect.CommentChanged(comment)
}

/** The text written on the rating's comment sheet (CommentScreen's result) is the comment. */
object ChatItemEffect : Function1<ImageItem, Effect> {
    override fun invoke(p1: Any?): Effect = Effect.CommentChanged((p1 as ImageItem).text.orEmpty())
}

/** The state at the moment of a completion click. */
class CompletionState(private val feature: OrderFeature) : (Unit) -> State {
    override fun invoke(click: Unit): State = feature.currentState()
}

/** A completed order that is not being finished yet may be finished. */
class CanComplete(private val feature: OrderFeature) : (State) -> Boolean {
    override fun invoke(state: State): Boolean = !state.completing && state.order is CompletedOrderState
}

/** A completion click with a high rating on a completed order asks for an in-app review too. */
class CanCompleteView(private val feature: OrderFeature) : (Unit) -> Boolean {
    override fun invoke(click: Unit): Boolean {
        val state = feature.currentState()
        return state.order is CompletedOrderState && feature.isRatingHigh(state)
    }
}

/**
 * A rating option tapped is toggled. A completion sends the rating through
 * TripRequestMapper (RateTripRequest: the rating, its chosen options' ids and, while the rating
 * offers options, the comment; its answer lets the booking go), off the main thread.
 */
class CompletionEffects(private val feature: OrderFeature) : (Any) -> SubscribableSource<Effect> {
    override fun invoke(value: Any): SubscribableSource<Effect> {
        if (value is RatingOption) return ValueStream(RatingOptionWrapper.INSTANCE.invoke(value) as Effect)
        @Suppress("UNCHECKED_CAST")
        val sent = TripRequestMapper(feature).invoke(UnitValue.INSTANCE) as SubscribableSource<Effect>
        return ObservableSubscribeOn(sent, SchedulerProvider.io())
    }
}

/** A chat click asks for the unread count of the booking held now. */
object ChatRefreshTrigger : (Unit) -> Any {
    override fun invoke(click: Unit): Any = click
}

/** Each booking the client gets is a poll of its unread messages. */
class ChatPollTicks(private val feature: OrderFeature) : () -> SubscribableSource<Booking?> {
    override fun invoke(): SubscribableSource<Booking?> = feature.orderRepository.activeOrders()
}

object ChatPollFilter : (Booking?) -> Boolean {
    override fun invoke(booking: Booking?): Boolean = booking != null
}

object ChatPollMapper : (Booking?) -> Booking {
    override fun invoke(booking: Booking?): Booking = booking!!
}

object ChatPollTrigger : (Booking) -> Any {
    override fun invoke(booking: Booking): Any = booking
}

/** The unread messages of the polled booking (or the one held now), as they change. */
class UnreadCountEffects(private val feature: OrderFeature) : (Any) -> SubscribableSource<Effect> {
    override fun invoke(trigger: Any): SubscribableSource<Effect> {
        val booking = trigger as? Booking ?: feature.orderRepository.activeOrder() ?: return NeverStream()
        return FlowKt.defaultIfError(
            MapStream(feature.orderRepository.observeMessagesCount(booking)) { Effect.UnreadCountChanged(it) },
            Effect.UnreadCountChanged(0)
        )
    }
}

/** The order of each booking the client gets, as it changes. */
class DriverRouteTicks(private val feature: OrderFeature) : () -> SubscribableSource<BaseOrder?> {
    override fun invoke(): SubscribableSource<BaseOrder?> =
        SwitchMapStream(feature.orderRepository.activeOrders()) { booking ->
            if (booking == null) NeverStream() else feature.orderRepository.observeOrder(booking)
        }
}

object DriverRouteFilter : (BaseOrder?) -> Boolean {
    override fun invoke(order: BaseOrder?): Boolean = order is AssignedOrder
}

object DriverRouteMapper : (BaseOrder?) -> AssignedOrder {
    override fun invoke(order: BaseOrder?): AssignedOrder = order as AssignedOrder
}

/** The route from the driver is asked again when the order or its state changes. */
object DriverRouteKey : (AssignedOrder) -> Any {
    override fun invoke(order: AssignedOrder): Any = Pair(order.id, order.state)
}

/**
 * The route from the driver to the pickup while the driver is on the way. It needs the driver's
 * position, which the order documents do not carry: without it the route is cleared.
 */
class DriverRouteEffects(private val feature: OrderFeature) : (AssignedOrder) -> SubscribableSource<Effect> {
    override fun invoke(order: AssignedOrder): SubscribableSource<Effect> {
        val driver = order.performers().primary().location
        val pickup = order.route.addresses.firstOrNull()?.geoPoint
        val driving = order.state == AcceptedOrder.OrderState.DRIVING || order.state == AcceptedOrder.OrderState.BOOKED
        if (driver == null || pickup == null || !driving) return ValueStream(Effect.DriverRouteCleared)
        val route = feature.priceRepository.fetchRoute(order.project.id, listOf(driver, pickup), ScheduleMode.Immediate.INSTANCE, null)
        return ObservableSubscribeOn(
            FlowKt.defaultIfError(
                MapStream(route.asStream()) { Effect.DriverRouteChanged(ZoneData(it.drawingRoute.points, null)) },
                Effect.DriverRouteCleared
            ),
            SchedulerProvider.io()
        )
    }
}

object HasOffers : (List<*>) -> Boolean {
    override fun invoke(offers: List<*>): Boolean = offers.isNotEmpty()
}

object DrawingRouteFilter : (Effect) -> Boolean {
    override fun invoke(effect: Effect): Boolean = effect is Effect.DrawingRouteChanged
}

/**
 * The drawn route of a DrawingRouteChanged (DrawingRouteMapper, by this name, maps the route of
 * the order details screen; here it names this cast).
 */
fun MapStream(source: SubscribableSource<out Effect>, mapper: DrawingRouteMapper): Stream<DrawingRoute> =
    MapStream(source) { effect: Effect -> (effect as Effect.DrawingRouteChanged).drawingRoute }

/** The price offers of an offers snapshot: each of its documents as OfferSnapshotMapper reads it. */
fun MapStream(source: SubscribableSource<out QuerySnapshot>, mapper: OfferSnapshotMapper): Stream<List<DistributionOffer>> =
    MapStream(source) { snapshot: QuerySnapshot -> snapshot.documents.map(mapper) }

/** The order's drawn route on the screen's map. */
class DrawingRouteRenderer(private val view: OrderHolder) : (DrawingRoute) -> Unit {
    override fun invoke(route: DrawingRoute) = view.updateRoute(route)
}

/** The camera on the driver's points (or the first point the map has). */
class DriverRouteRenderer(private val view: OrderHolder) : (List<GeoPoint>) -> Unit {
    override fun invoke(points: List<GeoPoint>) = view.showRouteOnMap(points)
}

/** The view's own answers to a click: 0 asks for an in-app review, 1 shares the order's route. */
class OrderViewUpdate(private val action: Int, private val view: OrderHolder) : (Unit) -> Unit {
    override fun invoke(click: Unit) {
        when (action) {
            0 -> view.requestReview()
            else -> view.shareOrder()
        }
    }
}

/**
 * What a click on the bound view opens: 0 the cancellation of the order, 1 its chat over the main
 * screen, 2 the Sberbank Online transfer to the driver (an SMS to 900), 3 the driver's phone.
 */
class OrderViewAction(private val action: Int, private val feature: OrderFeature, private val view: OrderHolder) : (Unit) -> Unit {
    override fun invoke(click: Unit) {
        val order = feature.currentState().order ?: return
        when (action) {
            0 -> feature.router.navigateTo(CancelOrderFragment.newInstance(order.id))
            1 -> if (order is AssignedOrder) feature.notifier.navigateTo(ChatFragment.newInstance(ChatArgs(order.project.id, order.id)))
            2 -> if (order is AssignedOrder) {
                val phone = order.driver.sberbankPhone ?: order.driver.phone ?: return
                val amount = if (order.project.needDiv) amountOf(order.payment) / 100 else amountOf(order.payment)
                view.sendSmsToService("ПЕРЕВОД $phone $amount")
            }
            else -> if (order is AssignedOrder) order.driver.phone?.let(view::dial)
        }
    }
}

/**
 * The client order screen's views as OrderFeature binds them: the screen's clicks under the
 * feature's names and what its actions ask of the screen. The screen has no view for a menu of
 * the order (its menu button opens the app's menu), the read-only price, a new order or sharing:
 * those clicks never come.
 */
class OrderHolder(val view: ActiveOrderView, private val fragment: Fragment) : StateView<State> {
    private var state: State? = null

    override fun render(state: State) {
        this.state = state
        view.renderState(state)
    }

    fun chatClicks(): SubscribableSource<Unit> = view.chatClicks()

    fun completeClicks(): SubscribableSource<Unit> = view.rateOrderClicks()

    fun priceClicks(): SubscribableSource<Unit> = NeverStream()

    fun priceEditClicks(): SubscribableSource<Unit> = view.changePriceClicks()

    fun menuClicks(): SubscribableSource<Unit> = NeverStream()

    fun paymentMethodClicks(): SubscribableSource<Unit> = view.paymentClicks()

    fun newOrderClicks(): SubscribableSource<Unit> = NeverStream()

    fun commentClicks(): SubscribableSource<Unit> = view.rateCommentClicks()

    fun detailsClicks(): SubscribableSource<Unit> = view.orderDetailsClicks()

    fun cancelClicks(): SubscribableSource<Unit> = view.cancelOrderClicks()

    fun sberbankClicks(): SubscribableSource<Unit> = view.sberbankClicks()

    fun callClicks(): SubscribableSource<Unit> = view.callClicks()

    fun shareClicks(): SubscribableSource<Unit> = NeverStream()

    fun ratingChanges(): SubscribableSource<Int> = view.rateStarClicks()

    fun ratingOptionClicks(): SubscribableSource<RatingOption> = view.rateChipClicks()

    /** The comment is written on the comment sheet (its text comes back as the feature's chatSubject). */
    fun commentChanges(): SubscribableSource<String> = NeverStream()

    fun requestReview() = view.requestReview()

    fun updateRoute(route: DrawingRoute) = view.updateRoute(route)

    fun showRouteOnMap(points: List<GeoPoint>) = view.showRouteOnMap(points)

    fun sendSmsToService(message: String) = view.sendSmsToService(message)

    fun dial(phone: String) = start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    /** The route's addresses as text, to another app. */
    fun shareOrder() {
        val order = state?.order ?: return
        val text = order.route.addresses.joinToString("\n") { it.formatAddress(fragment.requireContext()) }
        start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    private fun start(intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            view.showError(e)
        }
    }
}
