package unnamed

import com.google.firebase.firestore.FirebaseFirestore

class OrderFeature(
    @JvmField val orderRepository: BookingRepository,
    val driverRepository: CardRepository,
    val ratingRepository: RatingOptionsStore,
    val priceRepository: RouteApi,
    driverSource: DriverSource,
    val settingsRepository: DriverStateSender,
    val notifier: EventChannel,
    val router: EventChannel,
    val timeProvider: PaymentMethod
) : ViewModel<OrderFeature.State, OrderFeature.Effect, OrderHolder>() {

    val driverLocationSubject: EventRelay<PaymentOption> = SimpleEventRelay()
    val chatSubject: EventRelay<ImageItem> = SimpleEventRelay()
    /**
     * Declared as var because the recreate callback replaces the channel once the current one is
     * closed.
     */
    var driverRouteSubject: ValueChannel<List<GeoPoint>>
    val chatClicks: Stream<Unit>
    val completeClicks: Stream<Unit>
    val effects: Stream<Effect>
    override val store: SimpleStore<State, Effect>

    init {
        // Recreates the driver route channel each time the current one is closed
        val recreateDriverRoute = object : () -> Unit {
            override fun invoke() {
                // Passing this object rather than a lambda lets each new channel carry the same
                // callback, so it keeps recreating itself on every close.
                driverRouteSubject = BufferedValueChannel(1, this)
            }
        }
        driverRouteSubject = BufferedValueChannel(1, recreateDriverRoute)
        // Left unthrottled here because each consumer throttles it on its own, in the unread-count
        // trigger and in bindIntents.
        chatClicks = viewEvents { it.chatClicks() }
        // Throttled once here, so completionEffects and the filter in bindIntents both see the
        // same 500 ms throttled clicks.
        completeClicks = viewEvents { it.completeClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS)

        // With switchMap, a newly emitted active order cancels the effects still running for the
        // previous one.
        val activeOrderEffects = DispatchedStream(
            SwitchMapStream(StreamAdapter(orderRepository.activeOrders()), ActiveOrderEffects(this)),
            DispatcherProvider.background()
        )
        val paymentOptionEffects = DispatchedStream(
            TransformStream(driverLocationSubject, PaymentOptionEffects(this)),
            DispatcherProvider.background()
        )
        val ratingEffects = FlowKt.map<Int, Effect>(viewEvents(RatingChangesSelector), IdToSetMapper(this)).asStream()
        val commentEffects = MapStream(viewEvents(CommentChangesSelector), CommentChangeEffect)
        val chatEffects = FlowKt.map(chatSubject, ChatItemEffect)
        val completionEffects = DispatchedStream(
            TransformStream(
                FlowKt.merge(
                    viewEvents(RatingClicksSelector),
                    FilterStream(completeClicks.mapLatestWith(CompletionState(this)), CanComplete(this))
                ),
                CompletionEffects(this)
            ),
            DispatcherProvider.background()
        )
        // Chat clicks and poll ticks both trigger an unread-count load; with switchMap, a newer
        // trigger drops an in-flight load.
        val unreadCountEffects = DispatchedStream(
            SwitchMapStream(
                FlowKt.merge(
                    MapStream(chatClicks.throttleClicks(THROTTLE_PERIOD_MILLIS), ChatRefreshTrigger),
                    MapStream(
                        MapStream(FilterStream(ProducerStream(ChatPollTicks(this)), ChatPollFilter), ChatPollMapper),
                        ChatPollTrigger
                    )
                ),
                UnreadCountEffects(this)
            ),
            DispatcherProvider.background()
        )
        // Keys are de-duplicated before switchMap, so a repeated key does not restart the route
        // request that is already running.
        val driverRouteEffects = DispatchedStream(
            SwitchMapStream(
                DistinctStreams.distinctBy(
                    MapStream(FilterStream(ProducerStream(DriverRouteTicks(this)), DriverRouteFilter), DriverRouteMapper),
                    DriverRouteKey
                ),
                DriverRouteEffects(this)
            ),
            DispatcherProvider.background()
        )
        // The store and the three order-change jobs below all subscribe to this single merged
        // stream.
        effects = FlowKt.share(
            FlowKt.merge(
                activeOrderEffects,
                paymentOptionEffects,
                ratingEffects,
                commentEffects,
                chatEffects,
                completionEffects,
                unreadCountEffects,
                driverRouteEffects
            )
        ).asStream()
        // Failed only clears the completing flag; the error itself is not kept in state.
        store = SimpleStore(State(), { state: State, effect: Effect ->
            when (effect) {
                is Effect.OrderChanged -> state.copy(order = effect.order)
                is Effect.Failed -> state.copy(completing = false)
                is Effect.UnreadCountChanged -> state.copy(unreadMessagesCount = effect.unreadCount)
                is Effect.RatingOptionsChanged -> state.copy(
                    rating = effect.rating,
                    ratingOptions = effect.ratingOptions,
                    selectedRatingOptions = state.selectedRatingOptions intersect effect.ratingOptions
                )
                is Effect.RatingOptionToggled -> state.copy(
                    selectedRatingOptions = if (effect.ratingOption in state.selectedRatingOptions)
                        state.selectedRatingOptions - effect.ratingOption
                    else state.selectedRatingOptions + effect.ratingOption
                )
                is Effect.CommentChanged -> state.copy(comment = effect.comment)
                Effect.CompletingFinished -> state.copy(completing = false)
                Effect.CompletingStarted -> state.copy(completing = true)
                Effect.DrawingRouteCleared -> state.copy(drawingRoute = null)
                is Effect.DrawingRouteChanged -> state.copy(drawingRoute = effect.drawingRoute)
                is Effect.DriverRouteChanged -> state.copy(
                    driverRoute = effect.driverRoute.points,
                    driverArrivalTime = effect.driverRoute.arrivalTime ?: state.driverArrivalTime
                )
                // Clears the route points but keeps driverArrivalTime.
                Effect.DriverRouteCleared -> state.copy(driverRoute = null)
            }
        }, effects)

        // The read-only price screen gets the payment value and the total, with the edit flag
        // false.
        jobs.add(viewEvents { it.priceClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            val order = currentState().order
            if (order != null) {
                router.navigateTo(
                    PriceScreen.newInstance(order.id(), order.payment().value, order.payment().total(), false, order.project())
                )
            }
        }))
        jobs.add(viewEvents { it.menuClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            val order = currentState().order
            if (order != null) {
                router.navigateTo(OrderMenuScreen.newInstance(order.id()))
            }
        }))
        jobs.add(
            viewEvents { it.paymentMethodClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS)
                .tracked("\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u043f\u043e\u0441\u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u044b")
                .subscribeBy(onNext = {
                    val project = currentState().order?.project()
                    val option = currentState().order?.payment()?.option
                    if (option != null) {
                        // Opens only when the order has a payment option; project may still be
                        // null.
                        router.navigateTo(PaymentMethodScreen.newInstance(option, project))
                    }
                })
        )
        // Reads the active order from the repository rather than from state, so it works before
        // any order has reached the state.
        jobs.add(viewEvents { it.newOrderClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            val activeOrder = orderRepository.activeOrder()
            if (activeOrder != null) {
                notifier.replaceScreen(ActiveOrderScreen.newInstance(activeOrder))
            }
        }))
        jobs.add(viewEvents { it.commentClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            router.navigateTo(CommentScreen.newInstance(currentState().comment))
        }))
        jobs.add(viewEvents { it.detailsClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            val order = currentState().order
            if (order != null) {
                notifier.replaceScreen(OrderDetailsScreen.newInstance(order, null))
            }
        }))

        val cachedDriverPosition = driverSource.lastPosition()
        if (cachedDriverPosition != null) {
            // Seeds the route channel with the cached position, so the map has a point before the
            // first order arrives.
            driverRouteSubject.offer(listOf(cachedDriverPosition))
        }

        // Keyed by the order's class, so this runs only when the order type changes, for example
        // from pending to assigned, and not on every update.
        jobs.add(
            DistinctStreams.distinctBy(
                MapStream(FilterStream(effects) { it is Effect.OrderChanged }) { it as Effect.OrderChanged }
            ) { it.order?.javaClass }.subscribeBy(onNext = { changed ->
                val order = changed.order
                if (order is PendingOrder) {
                    // Uses the primary performer's location, falling back to the project center
                    // when that location is null.
                    val location = order.performers().primary().location
                    driverRouteSubject.offer(listOf(location ?: order.project().center))
                } else if (order is AssignedOrder) {
                    // Performers without a location are dropped, so this list can be empty.
                    driverRouteSubject.offer(order.performers().items.mapNotNull { it.location })
                }
            })
        )

        jobs.add(
            DispatchedStream(
                DistinctStreams.distinct(
                    SwitchMapStream(
                        MapStream(FilterStream(effects) { it is Effect.OrderChanged }) { it as Effect.OrderChanged }
                    ) { changed ->
                        val order = changed.order
                        // Only pending orders watch price offers; any other order type emits
                        // false.
                        if (order is PendingOrder) {
                            val projectId = order.project().id
                            val orderId = order.id()
                            MapStream(
                                MapStream(
                                    FirestoreStreams.snapshots(
                                        FirebaseFirestore.getInstance()
                                            .collection("Projects/$projectId/orders/$orderId/price_offers")
                                    ),
                                    OfferSnapshotMapper
                                ),
                                HasOffers
                            )
                        } else {
                            // A non-pending order makes switchMap drop the previous Firestore
                            // listener.
                            ValueStream(false)
                        }
                    }
                ),
                DispatcherProvider.background()
            ).subscribeBy(onNext = { hasOffers: Boolean ->
                if (hasOffers) {
                    // distinct lets only changes of the flag through, so each true or false acts
                    // once.
                    router.navigateTo(PriceOffersScreen())
                } else {
                    router.exit()
                }
            })
        )

        // Forgets the active order whenever the order disappears after the first emission
        jobs.add(
            SkipStream(
                DistinctStreams.distinctWith(
                    MapStream(FilterStream(effects) { it is Effect.OrderChanged }) { it as Effect.OrderChanged }
                ) { previous, current -> previous.order == null || current.order != null },
                1L
            ).subscribeBy(onNext = { orderRepository.setActiveOrder(null) })
        )

        // The editable price screen passes the total as both amounts, with the edit flag true.
        jobs.add(viewEvents { it.priceEditClicks() }.throttleClicks(THROTTLE_PERIOD_MILLIS).subscribeBy(onNext = {
            val order = currentState().order
            if (order != null) {
                router.navigateTo(
                    PriceScreen.newInstance(order.id(), order.payment().total(), order.payment().total(), true, order.project())
                )
            }
        }))
    }

    /**
     * Null counts as not high; for example, 4 and 5 are high and 3 is not.
     */
    fun isRatingHigh(state: State): Boolean {
        val rating = state.rating
        return rating != null && rating >= 4
    }

    /**
     * These subscriptions live only as long as the bound view, unlike the jobs added in init.
     */
    override fun bindIntents(view: OrderHolder, disposables: CompositeDisposable) {
        disposables.add(
            view.cancelClicks().throttleClicks(THROTTLE_PERIOD_MILLIS)
                .subscribeBy(onNext = OrderViewAction(0, this, view))
        )
        disposables.add(
            chatClicks.throttleClicks(THROTTLE_PERIOD_MILLIS)
                .subscribeBy(onNext = OrderViewAction(1, this, view))
        )
        disposables.add(
            view.sberbankClicks().throttleClicks(THROTTLE_PERIOD_MILLIS)
                .tracked("\u0421\u0431\u0435\u0440\u0431\u0430\u043d\u043a")
                .subscribeBy(onNext = OrderViewAction(2, this, view))
        )
        disposables.add(
            MapStream(FilterStream(effects, DrawingRouteFilter), DrawingRouteMapper)
                .subscribeBy(onNext = DrawingRouteRenderer(view))
        )
        disposables.add(driverRouteSubject.subscribeBy(onNext = DriverRouteRenderer(view)))
        disposables.add(
            view.callClicks().throttleClicks(THROTTLE_PERIOD_MILLIS)
                .subscribeBy(onNext = OrderViewAction(3, this, view))
        )
        disposables.add(
            FilterStream(completeClicks, CanCompleteView(this))
                .subscribeBy(onNext = OrderViewUpdate(0, view))
        )
        disposables.add(
            view.shareClicks().throttleClicks(THROTTLE_PERIOD_MILLIS)
                .subscribeBy(onNext = OrderViewUpdate(1, view))
        )
    }

    data class State(
        @JvmField val order: BaseOrder? = null,
        val drawingRoute: DrawingRoute? = null,
        val driverRoute: List<GeoPoint>? = null,
        val unreadMessagesCount: Int = 0,
        @JvmField val rating: Int? = null,
        @JvmField val ratingOptions: Set<RatingOption> = emptySet(),
        @JvmField val selectedRatingOptions: Set<RatingOption> = emptySet(),
        @JvmField val comment: String? = null,
        val completing: Boolean = false,
        val driverArrivalTime: Minutes? = null
    )

    sealed class Effect {
        class OrderChanged(val order: BaseOrder?) : Effect()
        class Failed(val error: Throwable) : Effect()
        class UnreadCountChanged(val unreadCount: Int) : Effect()
        class RatingOptionsChanged(val rating: Int, val ratingOptions: Set<RatingOption>) : Effect()
        class RatingOptionToggled(val ratingOption: RatingOption) : Effect()
        class CommentChanged(val comment: String) : Effect()
        object CompletingFinished : Effect()
        object CompletingStarted : Effect()
        object DrawingRouteCleared : Effect()
        class DrawingRouteChanged(val drawingRoute: DrawingRoute) : Effect()
        class DriverRouteChanged(val driverRoute: ZoneData) : Effect()
        object DriverRouteCleared : Effect()
    }

    companion object {
        /**
         * Clicks closer together than this window are dropped after the first.
         */
        private const val THROTTLE_PERIOD_MILLIS = 500L

        /** The state as the Java lambdas read it (TripRequestMapper). */
        @JvmStatic
        fun getState(feature: OrderFeature): State = feature.currentState()

        /** The same state under the name RatingStarsLabelSetter reads it by. */
        @JvmStatic
        fun currentState(feature: OrderFeature): State = feature.currentState()
    }
}
