package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The create-order screen's model (CreateOrderFragment): the order being made (project, route,
 * tariff, options, comment, time, payment, price) and its route estimate, which is asked again
 * whenever the route, the tariff or the time changes, or the client retries. The view's taps and
 * the results of the screens it opened (ScreenResults, as OrderEvents) change the state. Creating
 * the order (order/create) makes it the client's booking, which the map screen then follows.
 */
class OrderViewModel(
    project: Project,
    from: RouteInfo,
    to: List<RouteInfo>,
    attributes: Set<Attribute>,
    comment: String?,
    orderTime: OrderTime,
    /** Which address the map screen asked for when it opened this one (kept with the order). */
    val addressRequestCode: Int,
    /** The scope that opened this screen (its navigation queue). */
    val navigationBus: Stateful,
    val opener: Stateful,
    val projects: OrderRepository,
    val routeApi: RouteApi,
    val orders: BookingRepository,
    private val async: Scheduler,
    val screenResults: ScreenResults,
    val navigation: NavigationContainer,
    private val mainThread: Scheduler,
    val accounts: ProfileStore,
    /** Google Pay's token for the order (the activity's PaymentTokenProvider: the payment sheet). */
    val paymentTokens: PaymentMethodFactory,
    /** Whether the client has had the training ride (ordering offers it until then). */
    val settings: AppSettings
) : StateHost<OrderViewModel.OrderState, CreateOrderView>, Disposable {

    /**
     * @param estimate the estimate asked for: each retry counts one up, so the same route is
     * asked again.
     */
    data class OrderState(
        @JvmField val project: Project,
        val from: RouteInfo,
        val to: List<RouteInfo>,
        val orderType: OrderType,
        val tariffs: List<TariffSelectable>,
        @JvmField val attributes: Set<Attribute>,
        @JvmField val comment: String?,
        val orderTime: OrderTime,
        val payment: PaymentMethod,
        @JvmField val price: Int? = null,
        val minimumPrice: Int? = null,
        val recommendedPrice: Int? = null,
        val discount: Int? = null,
        val route: DrawingRoute? = null,
        val driverSearchTime: Duration? = null,
        val estimating: Boolean = false,
        val estimate: Int = 0,
        val error: Throwable? = null,
        val ordering: Boolean = false,
        val delivery: DeliveryInfo? = null,
        val buyAndDelivery: DeliveryInfo? = null
    ) {
        /** The destinations under DriverListMapper's name. */
        @JvmField val routes: List<RouteInfo> = to

        /** The destinations and the pickup under ActionListBuilder's names. */
        @JvmField val points: List<RouteInfo> = to
        @JvmField val region: RouteInfo = from

        /** The filled delivery form of the chosen tariff (none for a tariff without one). */
        @JvmField val deliveryInfo: DeliveryInfo? = when (orderType) {
            OrderType.DELIVERY -> delivery
            OrderType.BUY_AND_DELIVERY -> buyAndDelivery
            else -> null
        }

        /** The estimate's minimum price, over which OrderSubmitFunction opens the price sheet. */
        @JvmField val discountId: Int? = minimumPrice

        fun getComment(): String? = comment

        fun tariff(): OrderType = orderType

        fun getTariff(): OrderType = orderType

        /** The estimate has come: the price can be offered and the order made. */
        fun hasMinimumPrice(): Boolean = minimumPrice != null

        /** The small loader beside a shown route while a new estimate is on its way. */
        val showLoader: Boolean get() = estimating && route != null

        /** The screen's loader while there is no estimate at all yet. */
        val loading: Boolean get() = estimating && route == null

        /** The points to estimate, or null while an address has no coordinates or there is no destination. */
        fun routePoints(): List<GeoPoint>? {
            val addresses = listOf(from) + to
            val points = addresses.mapNotNull { it.geoPoint }
            return points.takeIf { to.isNotEmpty() && it.size == addresses.size }
        }
    }

    /** What changes the order; the opened screens post these as their results. */
    sealed class OrderEvent {
        data class TariffSelected(val orderType: OrderType) : OrderEvent()
        data class CommentChanged(val comment: String?) : OrderEvent()
        data class AttributesChanged(val attributes: Set<Attribute>) : OrderEvent()
        data class OrderTimeChanged(val orderTime: OrderTime) : OrderEvent()
        data class PaymentChanged(val payment: PaymentMethod) : OrderEvent()
        data class PriceChanged(val price: Int) : OrderEvent()
        /** The price sheet's offer: the price and the bonus discount taken off it. */
        data class PriceOffered(val price: Int, val discount: Int?) : OrderEvent()
        data class RouteReplaced(val to: List<RouteInfo>) : OrderEvent()
        /** The entrance sheet's entrance of the pickup (null when left empty). */
        data class EntranceChanged(val entrance: String?) : OrderEvent()
        /** The pickup picked on the address input, in its project (ProjectStateMapper). */
        data class RouteChanged(val from: RouteInfo, val project: Project) : OrderEvent()
        data class RouteAdded(val point: RouteInfo) : OrderEvent()
        data class RouteRemoved(val point: RouteInfo) : OrderEvent()
        /** The delivery form of the chosen tariff, as the form hands it back (ActionListBuilder). */
        data class ConfirmTariff(val info: DeliveryInfo) : OrderEvent()
        object Retry : OrderEvent()
        data class TariffsUpdated(val route: EstimatedRoute) : OrderEvent()
        data class UnknownEvent(val error: Throwable) : OrderEvent()
    }

    private val states = BehaviorSubject.createDefault(
        OrderState(
            project = project,
            from = from,
            to = to,
            orderType = orderTypeOf(attributes),
            tariffs = emptyList(),
            attributes = attributes - VEHICLE_ATTRIBUTES,
            comment = comment,
            orderTime = orderTime,
            payment = PaymentMethod.CashMethod.INSTANCE
        ).let { it.copy(tariffs = tariffsOf(it.project, it.orderType)) }
    )
    /** The tariff that the tariff details sheet (OrderTariffSelectorFragment) picks. */
    val tariffUpdates: PublishSubject<OrderType> = PublishSubject.create()
    /** The projects, under the name ActionListBuilder looks the delivery's pickup project up by. */
    @JvmField val regions: OrderRepository = projects

    /** The last method picked on the payment sheet (ApiResponseMapper stores it). */
    @JvmField val selectedPayment = SelectionStore(states.value!!.payment)

    /** The sheets' queue under ApiResponseMapper's name (its goBack closes the payment sheet). */
    @JvmField val navigator: EventChannel = navigation

    /** The method that the payment sheet (PaymentSelectorFragment) picks. */
    val paymentSelections: PublishSubject<PaymentMethod> = PublishSubject.create()

    private val work = CompositeDisposable()

    init {
        // One estimate per distinct ask (route, tariff, time, retry); a newer ask drops the older.
        work.add(
            states
                .map { EstimateKey(it.project.id, it.routePoints(), it.orderTime, it.orderType, it.estimate) }
                .distinctUntilChanged()
                .switchMap { key -> estimate(key) }
                .observeOn(mainThread)
                .subscribe { event -> reduce(event) }
        )
        work.add(tariffUpdates.subscribe { reduce(OrderEvent.TariffSelected(it)) })
        // A picked method becomes the order's; the sheet closes (ApiResponseMapper).
        work.add(paymentSelections.observeOn(mainThread).subscribe {
            reduce(ApiResponseMapper(this).invoke(it) as OrderEvent)
        })
        work.add(
            screenResults.of(OrderEvent::class.java)
                .observeOn(mainThread)
                .subscribe { event -> reduce(event) }
        )
        // The delivery form's result (DeliveryFormFragment posts it): its addresses, project,
        // form and comment go into the order.
        work.add(screenResults.of(DeliveryInfo::class.java).observeOn(mainThread).subscribe { info ->
            @Suppress("UNCHECKED_CAST")
            events(ActionListBuilder(this).invoke(info) as SubscribableSource<out OrderEvent>)
        })
        // The comment sheet's comment (and the delivery form's, when there is one).
        work.add(screenResults.of(ImageItem::class.java).observeOn(mainThread).subscribe { photo -> events(ResultListMapper(this).invoke(photo)) })
    }

    val state: OrderState get() = states.value!!

    /** A tap on the chosen tariff again shows the tariffs' details; a tap on another picks it. */
    fun onTariffClick(orderType: OrderType) {
        if (orderType != state.orderType) {
            reduce(OrderEvent.TariffSelected(orderType))
            return
        }
        navigation.cancelTask(OrderTariffSelectorFragment().fillArguments {
            putSerializable("ORDER_TARIFFS", LinkedHashSet(state.tariffs.map { it.tariff }))
            putSerializable("ORDER_TARIFF", orderType)
        })
    }

    private data class EstimateKey(
        val projectId: Int,
        val points: List<GeoPoint>?,
        val orderTime: OrderTime,
        val orderType: OrderType,
        val attempt: Int
    )

    private fun estimate(key: EstimateKey): Observable<OrderEvent> {
        val points = key.points ?: return Observable.just(EstimateCleared as OrderEvent)
        return Observable.create<OrderEvent> { emitter ->
            val request = routeApi.fetchRoute(key.projectId, points, key.orderTime, key.orderType)
                .subscribeBy(
                    onError = { error -> emitter.onNext(ThrowableToErrorResult.INSTANCE.invoke(error) as OrderEvent); emitter.onComplete() },
                    onSuccess = { route -> emitter.onNext(RouteWrapperFactory.INSTANCE.invoke(route) as OrderEvent); emitter.onComplete() }
                )
            emitter.setCancellable { request.dispose() }
        }.subscribeOn(async)
            .startWith(EstimateStarted as OrderEvent)
    }

    /** Marks the estimate under way (not an event of the order itself). */
    private object EstimateStarted : OrderEvent()

    /** There is nothing to estimate (no destination, or an address without coordinates). */
    private object EstimateCleared : OrderEvent()

    /** The order request's course (not events of the order itself). */
    private object OrderingStarted : OrderEvent()

    private class OrderingFailed(val error: Throwable) : OrderEvent()

    private class OrderCreated(val booking: Booking) : OrderEvent()

    /** Refusals of the order request, for the bound view to tell. */
    private val orderErrors = PublishSubject.create<Throwable>()

    /**
     * Submits the order as OrderSubmitFunction builds it for the chosen tariff
     * (nothing while a request is under way). Paid by Google Pay, an order that can go asks the
     * payment sheet for the token first and goes with it (a sheet closed unpaid sends nothing).
     */
    fun submit() {
        val s = state
        if (s.ordering) return
        val payment = s.payment
        if (s.price != null && canProceed(s) && payment is PaymentMethod.GooglePayMethod && payment.token == null) {
            paymentTokens.create(payment).subscribeBy(onError = Analytics::report) { method ->
                reduce(OrderEvent.PaymentChanged(method))
                submit()
            }
            return
        }
        events(OrderSubmitFunction(this).invoke(UnitValue.INSTANCE))
    }

    /** Applies the events of an event source (the submit, the comment's) on the main thread. */
    private fun events(source: SubscribableSource<out OrderEvent>) {
        @Suppress("UNCHECKED_CAST")
        val handle = Rx.subscribe(source as SubscribableSource<Any?>, false, null, null, null, { event: Any? -> reduce(event as OrderEvent) })
        work.add(Disposables.fromAction(handle::dispose))
    }

    /** The delivery form that the tariff fills (buy-and-delivery's or delivery's). */
    fun selectedDelivery(buyAndDelivery: Boolean): DeliveryInfo? = if (buyAndDelivery) state.buyAndDelivery else state.delivery

    /** A delivery tariff's order can go once its form is filled; the other tariffs need none. */
    fun canProceed(state: OrderState): Boolean = when (state.orderType) {
        OrderType.DELIVERY -> state.delivery?.let { isDeliveryFilled(it) } == true
        OrderType.BUY_AND_DELIVERY -> state.buyAndDelivery?.let { isBuyAndDeliveryFilled(it) } == true
        else -> true
    }

    /**
     * Opens the delivery form (DeliveryFormFragment) over this screen on the order's pickup and
     * first destination, with what the form was last given for this tariff; its result comes back
     * through ScreenResults. With no destination yet, the route editor opens first.
     */
    fun openDeliveryScreen(buyAndDelivery: Boolean) {
        val s = state
        val to = s.to.firstOrNull() ?: return openRouteEditor()
        val info = selectedDelivery(buyAndDelivery)
        val from = DeliveryAddress.copy(info?.pickup ?: DeliveryAddress(null, null, s.from, null, null, null, null), null, null, s.from, null, null, null, null, 123)
        val dropoff = DeliveryAddress.copy(info?.dropoff ?: DeliveryAddress(null, null, to, null, null, null, null), null, null, to, null, null, null, null, 123)
        opener.getNavigator().enqueue(DeliveryFormFragment.newInstance(s.project, buyAndDelivery, from, dropoff, info?.doorToDoor ?: false))
    }

    /** The current state, as the app's functions read it. */
    fun currentState(): OrderState = state

    /**
     * The order request at [price] with the given options and comment (the bonuses spent are the
     * discount shown off the price): under way, then created (the client's booking) or refused.
     */
    fun createPriceFlow(s: OrderState, comment: String, attributes: Set<Attribute>, price: Int): SubscribableSource<OrderEvent> {
        val order = CreateOrderRequest(orders, s.project, listOf(s.from) + s.to, s.payment, attributes, comment, s.discount, price, s.orderTime)
        return RxSource(
            Observable.create<OrderEvent> { emitter ->
                val request = routeApi.clientBuilder.toDataFlow(order).subscribeBy(
                    onError = { error: Throwable -> emitter.onNext(OrderingFailed(error)); emitter.onComplete() },
                    onSuccess = { response: HttpResponse -> emitter.onNext(orderResult(s.project, response)); emitter.onComplete() }
                )
                emitter.setCancellable { request.dispose() }
            }.subscribeOn(async).observeOn(mainThread).startWith(OrderingStarted as OrderEvent)
        )
    }

    /** The created order (its id) as the client's booking, or the refusal by its result code. */
    private fun orderResult(project: Project, response: HttpResponse): OrderEvent {
        if (response.isSuccessful) {
            val created = JsonBodyParser.parseBody(routeApi.gson, response, CreatedOrderType, true)
            return OrderCreated(Booking(created.projectId.takeIf { it != 0 } ?: project.id, created.id))
        }
        val error = when (response.parseResultCode()) {
            RESULT_PRICE_TOO_LOW -> ErrorPriceTooLow()
            RESULT_PAYMENT_REQUIRED -> ErrorPaymentNotAvailable()
            RESULT_FORBIDDEN -> ErrorUserBlocked()
            else -> ErrorMessage(
                runCatching { JsonBodyParser.parseBody(routeApi.gson, response, ItemList(), false)?.message }.getOrNull()
                    ?: "HTTP ${response.code}"
            )
        }
        return OrderingFailed(error)
    }

    private object CreatedOrderType : ItemListBase<OrderCreatedDto>()

    /** Applies an event to the state. */
    fun reduce(event: OrderEvent) {
        val s = state
        states.onNext(
            when (event) {
                is OrderEvent.TariffSelected -> s.copy(
                    orderType = event.orderType,
                    tariffs = tariffsOf(s.project, event.orderType),
                    price = null,
                    minimumPrice = null
                )
                is OrderEvent.CommentChanged -> s.copy(comment = event.comment?.takeIf { it.isNotBlank() })
                is OrderEvent.AttributesChanged -> s.copy(attributes = event.attributes - VEHICLE_ATTRIBUTES)
                is OrderEvent.OrderTimeChanged -> s.copy(orderTime = event.orderTime)
                is OrderEvent.PaymentChanged -> s.copy(payment = event.payment)
                // A price below the minimum is raised to it.
                is OrderEvent.PriceChanged -> s.copy(price = maxOf(event.price, s.minimumPrice ?: event.price))
                is OrderEvent.PriceOffered -> s.copy(price = maxOf(event.price, s.minimumPrice ?: event.price), discount = event.discount)
                is OrderEvent.RouteReplaced -> s.copy(to = event.to)
                is OrderEvent.EntranceChanged -> s.copy(from = s.from.copy(entrance = event.entrance))
                is OrderEvent.RouteChanged -> s.copy(from = event.from, project = event.project, tariffs = tariffsOf(event.project, s.orderType))
                is OrderEvent.RouteAdded -> s.copy(to = s.to + event.point)
                is OrderEvent.RouteRemoved -> s.copy(to = s.to - event.point)
                is OrderEvent.ConfirmTariff ->
                    if (s.orderType == OrderType.BUY_AND_DELIVERY) s.copy(buyAndDelivery = event.info)
                    else s.copy(delivery = event.info)
                is OrderEvent.Retry -> s.copy(estimate = s.estimate + 1, error = null)
                is EstimateStarted -> s.copy(estimating = true, error = null)
                is EstimateCleared -> s.copy(estimating = false, route = null)
                is OrderEvent.TariffsUpdated -> {
                    val route = event.route
                    s.copy(
                        estimating = false,
                        error = null,
                        route = route.drawingRoute,
                        driverSearchTime = route.driverSearchTime,
                        minimumPrice = route.minimumPrice,
                        recommendedPrice = route.recommendedPrice,
                        // The client's own offer stays while it is not below the new minimum.
                        price = s.price?.takeIf { it >= route.minimumPrice } ?: route.recommendedPrice,
                        discount = route.maximumDiscount.takeIf { it > 0 }
                    )
                }
                is OrderEvent.UnknownEvent -> s.copy(estimating = false, error = event.error)
                is OrderingStarted -> s.copy(ordering = true)
                is OrderingFailed -> s.copy(ordering = false).also { orderErrors.onNext(event.error) }
                // The map screen follows the booking from now on; this screen goes.
                is OrderCreated -> s.copy(ordering = false).also {
                    orders.setBooking(event.booking)
                    goBack()
                }
            }
        )
        // Only the car tariff takes stops; another keeps the first destination (DriverListMapper).
        if (event is OrderEvent.TariffSelected && event.orderType != OrderType.CAR) {
            (DriverListMapper(this).invoke(event) as OrderEvent.RouteReplaced?)?.let(::reduce)
        }
    }

    /** Opens the options sheet (wishes and preorder time); its changes come back as OrderEvents. */
    fun openSettings() {
        val s = state
        navigation.cancelTask(OrderSettingsFragment().fillArguments {
            putParcelable("PROJECT", s.project)
            putSerializable("ATTRIBUTES", LinkedHashSet(s.attributes))
            putParcelable("ORDER_TIME", s.orderTime)
            putSerializable("ORDER_TARIFF", s.orderType)
        })
    }

    /** Opens the route editor on the destinations; its edits come back as RouteReplaced. */
    fun openRouteEditor() {
        val s = state
        navigation.cancelTask(AddressEditorFragment().fillArguments {
            putParcelable("PROJECT", s.project)
            putParcelableArrayList("ADDRESSES", ArrayList(s.to))
        })
    }

    /**
     * Opens the price sheet over the estimate's minimum (nothing before an estimate); the offer
     * comes back through the screen's scope (PriceSource).
     */
    fun openPriceInput() {
        state.minimumPrice?.let(::openDiscountScreen)
    }

    /** The price sheet over [minimum] (OrderSubmitFunction's step while the order has no price). */
    fun openDiscountScreen(minimum: Int) {
        val s = state
        navigation.cancelTask(PriceInputFragment().fillArguments {
            putParcelable(PriceInputFragment.KEY_PROJECT, s.project)
            putParcelable(PriceInputFragment.KEY_DISCOUNT_SETTINGS, s.project.settings.discountSettings)
            putInt(PriceInputFragment.KEY_MINIMUM_PRICE, minimum)
            s.recommendedPrice?.let { putInt(PriceInputFragment.KEY_RECOMMENDED_PRICE, it) }
            s.price?.let { putInt(PriceInputFragment.KEY_INITIAL_PRICE, it) }
            s.discount?.let { putInt(PriceInputFragment.KEY_INITIAL_DISCOUNT, it) }
        })
    }

    /**
     * Opens the entrance sheet over the pickup's entrance (numbers where the pickup is a house, as
     * the pickup screen's ClickNavigator opens it); the entrance comes back through the screen's
     * scope (EntranceInputHost).
     */
    fun openEntranceInput() {
        val from = state.from
        navigation.cancelTask(EntranceInputFragment.newInstance(from.entrance, if (from.needSeparator) ValueType.NUMBER else ValueType.STRING))
    }

    /**
     * Opens the address input for the pickup (the slot the map screen asked for, favourites
     * listed); the picked address comes back through the screen's scope (AddressInputDependencies).
     */
    fun openFromInput() {
        val s = state
        navigation.cancelTask(AddressInputFragment.newInstance(addressRequestCode, s.project.id, s.from.geoPoint ?: s.project.location, true, false))
    }

    /** The address input's pick, as ProjectStateMapper turns it into events. */
    fun onAddressPicked(item: TokenItem) {
        @Suppress("UNCHECKED_CAST")
        events(ProjectStateMapper(this).invoke(item) as SubscribableSource<out OrderEvent>)
    }

    /** Opens the payment sheet over the order's method and project; the pick comes back through the screen's scope (PaymentNavigator). */
    fun openPaymentSelector() {
        val s = state
        navigation.cancelTask(PaymentSelectorFragment.newInstance(s.payment, s.project))
    }

    /** Binds a view: it renders each new state, and its taps change the order. */
    override fun render(view: CreateOrderView): Startable {
        val bound = CompositeDisposable()
        bound.add(states.distinctUntilChanged().observeOn(mainThread).subscribe { view.render(it) })
        bound.add(view.getOrderTypeEvents().subscribe { onTariffClick(it) })
        bound.add(view.getClearCommentClicks().subscribe { events(PageSessionRouter(this).invoke(UnitValue.INSTANCE) as SubscribableSource<out OrderEvent>) })
        bound.add(view.getRetryClicks().subscribe { reduce(OrderEvent.Retry) })
        bound.add(Observable.merge(view.getBackPressEvents(), view.getAddStopClicks()).subscribe { goBack() })
        // Until the training ride has been had, ordering asks: a real order or the test one,
        // whose message's go-on starts the ride.
        bound.add(view.getCreateOrderClicks().subscribe { if (settings.isTestRideViewed) submit() else view.showOrderActionsDialog() })
        bound.add(view.getRealOrderEvents().subscribe { submit() })
        bound.add(view.getTestOrderEvents().subscribe { view.showTestClientDialog() })
        bound.add(view.getRetryEvents().subscribe { openTrainingRide() })
        bound.add(view.getSettingsClicks().subscribe { openSettings() })
        // The destination and the add-stop button open the route editor over the destinations.
        bound.add(Observable.merge(view.getToClicks(), view.getAddStopEvents()).subscribe { openRouteEditor() })
        bound.add(view.getPaymentClicks().subscribe { openPaymentSelector() })
        bound.add(view.getEntranceClicks().subscribe { openEntranceInput() })
        bound.add(view.getFromClicks().subscribe { openFromInput() })
        bound.add(view.getCommentClicks().subscribe { navigation.cancelTask(CommentScreen.newInstance(state.comment)) })
        // The price button and the price-too-low message's action open the price sheet.
        bound.add(Observable.merge(view.getPriceClicks(), view.getPriorityEvents()).subscribe { openPriceInput() })
        bound.add(orderErrors.observeOn(mainThread).subscribe { view.showError(it) })
        // Brings the whole route back into the map's view.
        bound.add(view.getMoveToRouteClicks().subscribe { state.route?.let { view.onSelectionChanged(it) } })
        return object : Disposable {
            override fun dispose() = bound.dispose()
            override fun isDisposed(): Boolean = bound.isDisposed
        }
    }

    /**
     * Opens the training ride (TrainingRideFragment) over this screen with the order's price,
     * tariff, route and payment; its end comes back here (CreateOrderPresenterImpl's result flow).
     */
    fun openTrainingRide() {
        val s = state
        opener.getNavigator().enqueue(TrainingRideFragment().fillArguments {
            putInt("PRICE", s.price ?: 0)
            putSerializable("TARIFF", s.orderType)
            putParcelable("PROJECT", s.project)
            putParcelableArray("ROUTE", (listOf(s.from) + s.to).toTypedArray())
            putParcelable("PAYMENT_METHOD", s.payment)
        })
    }

    /** Back to the screen that opened this one (the map, where the addresses are chosen). */
    fun goBack() {
        opener.getNavigator().navigateBack()
    }

    override fun dispose() = work.dispose()

    override fun isDisposed(): Boolean = work.isDisposed

    companion object {
        /** The model's current state (the name its Java lambdas use). */
        @JvmStatic
        fun stateOf(model: OrderViewModel): OrderState = model.state

        @JvmStatic
        fun accessState(model: OrderViewModel): OrderState = model.state

        /** The delivery form with the order's comment as its pickup's comment. */
        @JvmStatic
        fun withComment(model: OrderViewModel, info: DeliveryInfo, comment: String?): DeliveryInfo =
            info.copy(order = info.order.copy(details = DeliveryAddress.copy(info.pickup, null, null, null, null, null, null, comment, 63)))

        /** The backend's result codes (X-Result-Code) of an order it refuses. */
        const val RESULT_PRICE_TOO_LOW = 10410
        const val RESULT_PAYMENT_REQUIRED = 10402
        const val RESULT_FORBIDDEN = 10403

        /** The options that pick a tariff rather than describe the car. */
        val VEHICLE_ATTRIBUTES = setOf(Attribute.MOTORCYCLE, Attribute.AUTO_RICKSHAW, Attribute.DELIVERY, Attribute.DOOR_TO_DOOR)

        fun orderTypeOf(attributes: Set<Attribute>): OrderType = when {
            Attribute.MOTORCYCLE in attributes -> OrderType.MOTORCYCLE
            Attribute.AUTO_RICKSHAW in attributes -> OrderType.AUTO_RICKSHAW
            Attribute.DELIVERY in attributes -> OrderType.DELIVERY
            else -> OrderType.CAR
        }

        /** The tariffs the project offers (the car always), the chosen one checked. */
        fun tariffsOf(project: Project, selected: OrderType): List<TariffSelectable> {
            val settings = project.settings
            val offered = OrderType.values().filter { type ->
                when (type) {
                    OrderType.CAR -> true
                    OrderType.DELIVERY, OrderType.BUY_AND_DELIVERY -> Attribute.DELIVERY in settings.attributes
                    OrderType.AUTO_RICKSHAW -> VehicleType.AUTO_RICKSHAW in settings.vehicleTypes
                    OrderType.MOTORCYCLE -> VehicleType.MOTORCYCLE in settings.vehicleTypes
                }
            }
            return offered.map { TariffSelectable(it, it == selected) }
        }
    }
}

/**
 * The delivery form's result (the app's callers name it PaymentOption, another class than
 * the payment one): [confirmed] when the form's Done passed its checks (false when the form was
 * only closed), the project and both sides ([order]), and [visible], whether it goes door to door.
 */
data class DeliveryInfo(
    @JvmField val confirmed: Boolean,
    @JvmField val order: DeliveryInput,
    @JvmField val visible: Boolean
) {
    /** The sender's side (for a purchase, the shop). */
    @JvmField val pickup: DeliveryAddress = order.details
    /** The recipient's side. */
    @JvmField val dropoff: DeliveryAddress = order.destination
    @JvmField val doorToDoor: Boolean = visible
}

/** The delivery form was confirmed with both sides' name and phone. */
fun isDeliveryFilled(form: DeliveryInfo): Boolean =
    form.confirmed && form.pickup.name.isNullOrEmpty().not() && form.pickup.phone.isNullOrEmpty().not() &&
        form.dropoff.name.isNullOrEmpty().not() && form.dropoff.phone.isNullOrEmpty().not()

/** For a purchase the shop side needs no phone: the form was confirmed with the recipient's name and phone. */
fun isBuyAndDeliveryFilled(form: DeliveryInfo): Boolean =
    form.confirmed && form.dropoff.name.isNullOrEmpty().not() && form.dropoff.phone.isNullOrEmpty().not()
