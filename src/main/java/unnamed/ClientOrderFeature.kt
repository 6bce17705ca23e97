package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.firebase.firestore.QuerySnapshot
import org.threeten.bp.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The client's active order (job 16): follows the booking that BookingRepository holds, watches
 * its order document (search, driver assigned, arriving, trip, completed) and the unread chat
 * messages, draws the order's route (order/route/get) and keeps the rating the client gives at the
 * end and sends it (RateTripRequest, the first commit's request for a rating) before the booking
 * goes. The screen draws [State]; its clicks come in through [bindTo]. navigationFeature is the
 * screen's queue for the screens its other clicks open: the cancel screen (a cancelled order lets
 * the booking go), the price change of a searched order, the payment sheet, the drivers' price
 * offers and the rating's comment sheet (CommentScreen, whose text comes back on screenResults);
 * router is the main screen's, over whose root the order's chat and its details open (ChatFragment,
 * OrderDetailsFragment, as the first commit's OrderFeature opens them).
 */
class ClientOrderFeature @JvmOverloads constructor(
    private val bookingRepository: BookingRepository,
    private val ratingOptionsStore: RatingOptionsStore,
    private val routeListStore: RouteApi,
    private val navigationFeature: NavigationFeature,
    private val http: HttpCall.Factory,
    val screenResults: ScreenResults,
    private val router: TaskQueue2? = null
) : Disposable {

    data class State(
        val order: BaseOrder? = null,
        val drawingRoute: DrawingRoute? = null,
        val driverRoute: List<GeoPoint>? = null,
        val unreadMessagesCount: Int = 0,
        val rating: Int? = null,
        val ratingOptions: Set<RatingOption> = emptySet(),
        val selectedRatingOptions: Set<RatingOption> = emptySet(),
        val comment: String? = null,
        val completing: Boolean = false,
        val driverArrivalTime: Duration? = null
    )

    /** What the watched booking reports: its order changed, or a watch failed. */
    sealed class Effect {
        class OrderChanged(val order: BaseOrder?) : Effect()
        class Error(val error: Throwable) : Effect()
    }

    private val mainThread = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(State) -> Unit>()
    private val errorListeners = mutableListOf<(Throwable) -> Unit>()
    private var bookingSubscription: Disposable? = null
    private val orderSubscriptions = mutableListOf<Disposable>()
    private var booking: Booking? = null
    /** The route requests run here, off the main thread (the call runs on the subscribing thread). */
    private val routeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @Volatile
    private var routeRequest: Disposable? = null
    private var routedOrderId: Int? = null
    private var disposed = false
    /** The comment typed on the rating's comment sheet. */
    private val commentSubscription = screenResults.of(ImageItem::class.java)
        .subscribe { item -> onMain { update(state.copy(comment = item.text)) } }

    var state: State = State()
        private set

    init {
        // Seeded with the booking held now, then every change of it.
        bookingSubscription = Rx.subscribe(
            ObservableOps.startWith(bookingRepository.observeBooking(), bookingRepository.currentBooking()),
            false, null, { error: Any? -> onMain { apply(Effect.Error(error as Throwable)) } }, null,
            { value: Any? -> onMain { onBooking(value as Booking?) } }
        )
    }

    /**
     * A new booking drops the watches of the previous one and watches its order and its unread
     * messages; no booking clears the order.
     */
    private fun onBooking(newBooking: Booking?) {
        if (disposed || (newBooking == booking && (newBooking == null || orderSubscriptions.isNotEmpty()))) {
            return
        }
        booking = newBooking
        orderSubscriptions.forEach { it.dispose() }
        orderSubscriptions.clear()
        if (newBooking == null) {
            update(State())
            return
        }
        update(State())
        orderSubscriptions += Rx.subscribe(
            bookingRepository.observeOrder(newBooking), false, null,
            { error: Any? -> onMain { apply(Effect.Error(error as Throwable)) } }, null,
            { value: Any? -> onMain { if (booking == newBooking) apply(Effect.OrderChanged(value as BaseOrder?)) } }
        )
        orderSubscriptions += Rx.subscribe(
            bookingRepository.observeMessagesCount(newBooking), false, null,
            { error: Any? -> onMain { apply(Effect.Error(error as Throwable)) } }, null,
            { value: Any? -> onMain { if (booking == newBooking) update(state.copy(unreadMessagesCount = value as Int)) } }
        )
        // Drivers' price offers for the order (job 17): the first offer opens the offers screen
        // over the order; that screen closes itself when no offer is left.
        var hadOffers = false
        orderSubscriptions += Rx.subscribe(
            bookingRepository.getPriceOffers(newBooking), false, null,
            { error: Any? -> onMain { apply(Effect.Error(error as Throwable)) } }, null,
            { value: Any? ->
                onMain {
                    val hasOffers = !(value as QuerySnapshot).isEmpty
                    if (booking == newBooking && hasOffers && !hadOffers) navigationFeature.cancelTask(BiddingFragment())
                    hadOffers = hasOffers
                }
            }
        )
    }

    private fun apply(effect: Effect) {
        when (effect) {
            is Effect.OrderChanged -> {
                // A new order (another id) starts without the rating of the one before.
                val previous = state.order
                val order = effect.order
                update(
                    if (previous != null && order != null && previous.id != order.id) State(order = order)
                    else state.copy(order = order)
                )
                if (order != null) fetchRoute(order)
                // A cancelled order (state 400) lets the booking go: the client is back on the map.
                if (order is EmptyOrder && order.state == CANCELLED_STATE) bookingRepository.setBooking(null)
            }
            is Effect.Error -> errorListeners.toList().forEach { it(effect.error) }
        }
    }

    /**
     * The route of an order is asked for once, when all of its points are known: the drawn route
     * that comes back is kept while that order is shown.
     */
    private fun fetchRoute(order: BaseOrder) {
        val orderId = order.id
        if (routedOrderId == orderId) return
        val points = order.route.addresses.map { it.geoPoint }
        if (points.size < 2 || points.any { it == null }) return
        routedOrderId = orderId
        routeRequest?.dispose()
        val projectId = order.project.id
        routeExecutor.execute {
            routeRequest = routeListStore.fetchRoute(projectId, points.filterNotNull(), ScheduleMode.Immediate.INSTANCE, null)
                .subscribeBy(
                    onError = { error -> onMain { apply(Effect.Error(error)) } },
                    onSuccess = { route ->
                        onMain {
                            if (state.order?.id == orderId) update(state.copy(drawingRoute = route.drawingRoute))
                        }
                    }
                )
        }
    }

    /** A star rating shows the options for that rating; chosen options it does not offer are dropped. */
    fun rate(rating: Int) {
        val options = ratingOptionsStore.ratingOptions[rating] ?: emptySet()
        update(
            state.copy(
                rating = rating,
                ratingOptions = options,
                selectedRatingOptions = state.selectedRatingOptions intersect options
            )
        )
    }

    fun toggleRatingOption(option: RatingOption) {
        val selected = state.selectedRatingOptions
        update(state.copy(selectedRatingOptions = if (option in selected) selected - option else selected + option))
    }

    /**
     * Finishes the completed order: with a high rating (4 or 5) the screen is first asked for an
     * in-app review, and the booking is let go once it ends; otherwise at once. Letting the
     * booking go returns the client to the map.
     */
    fun complete(view: ActiveOrderView) {
        if (state.completing || state.order !is CompletedOrderState) return
        update(state.copy(completing = true))
        val rating = state.rating
        if (rating != null && rating >= 4) {
            view.requestReview()
        } else {
            finish()
        }
    }

    /**
     * Sends the rating (its options' ids, and the comment while the rating offers options, as the
     * first commit's rating request takes them); its answer lets the booking go (ActionHandler2).
     */
    fun finish() {
        if (!state.completing) return
        val order = state.order ?: return
        val comment = if (state.ratingOptions.isNotEmpty()) state.comment else null
        val request = RateTripRequest(bookingRepository, order.id, state.rating, state.selectedRatingOptions.toList(), comment)
        routeExecutor.execute {
            MappedSingle<HttpResponse, Any>(http.toDataFlow(request), ActionHandler2(bookingRepository)).subscribeBy(
                onError = { error -> onMain { update(state.copy(completing = false)); apply(Effect.Error(error)) } },
                onSuccess = { onMain { update(state.copy(completing = false)) } }
            )
        }
    }

    /**
     * The points to show when the route is asked for: the route's addresses, or the driver's
     * position when the car is asked for (the route when the position is not known).
     */
    fun routePoints(): List<GeoPoint> =
        state.order?.route?.addresses?.mapNotNull { it.geoPoint } ?: emptyList()

    fun carPoints(): List<GeoPoint> = state.driverRoute?.takeLast(1) ?: routePoints()

    /** The Sberbank Online transfer command for the driver's phone and the order's price. */
    fun sberbankMessage(): String? {
        val order = state.order as? AcceptedOrder ?: return null
        val phone = order.driver.sberbankPhone ?: order.driver.phone ?: return null
        val amount = if (order.project.needDiv) amountOf(order.payment) / 100 else amountOf(order.payment)
        return "ПЕРЕВОД $phone $amount"
    }

    fun driverPhone(): String? = (state.order as? AcceptedOrder)?.driver?.phone

    /**
     * Binds the screen while its view exists: setupViews for each new view, then, between the
     * view's start and stop, the state is drawn and the clicks reach this feature.
     */
    fun bindTo(view: ActiveOrderView, lifecycleOwner: Fragment) {
        val viewObserver = Observer<LifecycleOwner?> { owner ->
            if (owner != null) {
                view.setupViews(lifecycleOwner.requireView(), null)
                owner.lifecycle.addObserver(ViewBinding(view, lifecycleOwner))
            }
        }
        lifecycleOwner.viewLifecycleOwnerLiveData.observeForever(viewObserver)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleOwner.viewLifecycleOwnerLiveData.removeObserver(viewObserver)
            }
        })
    }

    private inner class ViewBinding(
        private val view: ActiveOrderView,
        private val fragment: Fragment
    ) : LifecycleEventObserver {
        private val subscriptions = mutableListOf<Disposable>()
        private val render: (State) -> Unit = { view.renderState(it) }
        private val showError: (Throwable) -> Unit = { view.showError(it) }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> bind()
                Lifecycle.Event.ON_STOP -> unbind()
                else -> Unit
            }
        }

        private fun <T> on(source: SubscribableSource<T>, action: (T) -> Unit) {
            subscriptions += Rx.subscribe(source, false, null, null, null) { value: Any? ->
                @Suppress("UNCHECKED_CAST")
                action(value as T)
                UnitValue.INSTANCE
            }
        }

        private fun bind() {
            listeners += render
            errorListeners += showError
            view.renderState(state)
            on(view.rateStarClicks()) { rate(it) }
            on(view.rateChipClicks()) { toggleRatingOption(it) }
            on(Rx.throttleFirst(view.rateOrderClicks(), THROTTLE_PERIOD_MILLIS)) { complete(view) }
            on(view.reviewEvents()) { finish() }
            on(view.routeClicks()) { view.showRouteOnMap(routePoints()) }
            on(view.carClicks()) { view.showRouteOnMap(carPoints()) }
            on(Rx.throttleFirst(view.paymentClicks(), THROTTLE_PERIOD_MILLIS)) { openPaymentSelector(navigationFeature) }
            on(Rx.throttleFirst(view.changePriceOfRouteClicks(), THROTTLE_PERIOD_MILLIS)) {
                view.showChangePriceDialog()
            }
            on(Rx.throttleFirst(view.sberbankClicks(), THROTTLE_PERIOD_MILLIS)) {
                sberbankMessage()?.let(view::sendSmsToService)
            }
            on(Rx.throttleFirst(view.cancelOrderClicks(), THROTTLE_PERIOD_MILLIS)) {
                state.order?.let { navigationFeature.cancelTask(CancelOrderFragment.newInstance(it.id)) }
            }
            on(Rx.throttleFirst(view.changePriceClicks(), THROTTLE_PERIOD_MILLIS)) {
                // The searched order's price may only go up: its current price is the minimum.
                (state.order as? SearchOrderState)?.let { order ->
                    val price = amountOf(order.payment)
                    navigationFeature.cancelTask(
                        ChangePriceFragment.newInstance(order.id, price, price, order.showPriceDialog, order.project)
                    )
                }
            }
            on(Rx.throttleFirst(view.rateCommentClicks(), THROTTLE_PERIOD_MILLIS)) {
                navigationFeature.cancelTask(CommentScreen.newInstance(state.comment))
            }
            on(Rx.throttleFirst(view.orderDetailsClicks(), THROTTLE_PERIOD_MILLIS)) {
                state.order?.let { router?.enqueue(OrderDetailsFragment.newInstance(it, null)) }
            }
            on(Rx.throttleFirst(view.chatClicks(), THROTTLE_PERIOD_MILLIS)) {
                (state.order as? AcceptedOrder)?.let { order ->
                    router?.enqueue(ChatFragment.newInstance(ChatArgs(order.project.id, order.id)))
                }
            }
            on(Rx.throttleFirst(view.callClicks(), THROTTLE_PERIOD_MILLIS)) {
                val phone = driverPhone()
                if (phone != null) {
                    try {
                        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    } catch (e: ActivityNotFoundException) {
                        view.showError(e)
                    }
                }
            }
        }

        private fun unbind() {
            listeners -= render
            errorListeners -= showError
            subscriptions.forEach { it.dispose() }
            subscriptions.clear()
        }
    }

    private fun update(newState: State) {
        if (newState == state) return
        state = newState
        listeners.toList().forEach { it(newState) }
    }

    private inline fun onMain(crossinline action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainThread.post { action() }
    }

    override fun start() {
        disposed = true
        bookingSubscription?.dispose()
        bookingSubscription = null
        orderSubscriptions.forEach { it.dispose() }
        orderSubscriptions.clear()
        routeRequest?.dispose()
        commentSubscription.dispose()
        routeExecutor.shutdownNow()
        listeners.clear()
        errorListeners.clear()
    }

    override fun isCancelled(): Boolean = disposed

    companion object {
        /** Clicks closer together than this are dropped after the first. */
        private const val THROTTLE_PERIOD_MILLIS = 500L

        /** The order document's state code of a cancelled order. */
        private const val CANCELLED_STATE = 400
    }
}
