/*
 * Drives an order's details screen: it builds the first screen state from the order, the signed-in
 * user's role and the app settings, then folds one shared stream of effects into that state
 * through reduce. The effects come from route fetches, a distance route from the user's last known
 * location, bidding price picks, debounced action clicks, a countdown trigger, a Firestore offer
 * listener for preorders, overlay and location updates, delete clicks and map toggles. onBind
 * hands chosen effects to the bound view. The init block turns a few view inputs and effects into
 * router calls.
 */
package unnamed

import android.graphics.Typeface
import com.google.firebase.firestore.FirebaseFirestore
import com.vtaxi.app.R

/**
 * The store is built from the initial state in its run block, the reduce function and the merged
 * effects stream. The view type is TimerView, so every binding lambda here casts its argument to
 * it.
 */
class OrderDetailsFeature(
    @JvmField val order: BaseOrder,
    private val distance: Factor?,
    @JvmField val ride: BookingRepository,
    private val userSettings: ProfileStore,
    @JvmField val routeBuilder: RouteApi,
    private val clientInfo: AppSettings,
    @JvmField val router: TaskQueue2,
    @JvmField val notifier: RouteNotifier?,
    private val progressHolder: ProgressHolder?
) : BaseViewModel<OrderDetailsFeature.State, OrderDetailsFeature.Effect, TimerView>() {

    companion object {
        internal val defaultInterval = Duration.fromSeconds(5)
    }

    // Ticks from the start until the countdown mapper reports the end
    fun countdown(
        createdAt: Instant,
        waitTime: Duration
    ): SubscribableSource<*> {
        // The second argument is ten times the wait in seconds, so a 30-second wait passes 300.
        // Each tick is mapped with the wait and the creation time.
        val z = tickerFlow(0L, waitTime.seconds * 10, AppDispatchers.timer())
            .map(CountdownMapper(this, waitTime, createdAt))
        // takeWhile ends the stream at the first value CountdownLimit rejects, so no later ticks
        // reach the subscriber.
        return z.takeWhile(CountdownLimit)
    }

    /**
     * Every input the store accepts. reduce is a when expression over this sealed class with no
     * else branch, so adding a subclass without a branch there stops the code from compiling.
     */
    sealed class Effect {
        class PriceChanged(val price: Int) : Effect()
        class Failed(val error: Throwable) : Effect()
        class RouteDrawn(val route: DrawingRoute) : Effect()
        class DistanceChanged(val distance: Factor) : Effect()
        class ActionChanged(val action: OrderAction) : Effect()
        class TimeChanged(val time: Duration) : Effect()
        object Opened : Effect()
        object Refreshed : Effect()
        object Retried : Effect()
        object BookingChecked : Effect()
        object Edited : Effect()
        object BookingRequested : Effect()
        object DistributionCreated : Effect()
        object Reset : Effect()
        object Closed : Effect()
        class PriceOffered(val price: Int) : Effect()
        object DistributionFinished : Effect()
        class OverlayChanged(val overlay: TileSource) : Effect()
        object HistoryDeleted : Effect()
        object Reloaded : Effect()
        class LocationChanged(val location: GeoPoint) : Effect()
        class EnabledChanged(val enabled: Boolean) : Effect()
    }

    /**
     * The whole screen in one value. The first copy comes from the store's run block, and every
     * later one comes from reduce copying the previous state.
     */
    data class State(
        val title: UiText,
        val drawingRoute: DrawingRoute?,
        val createdAt: Instant?,
        val distanceToOrder: Factor?,
        val distanceToOrderLoading: Boolean,
        val client: Client?,
        val driver: Driver?,
        val tags: Set<TagItem>,
        val route: Route2,
        val paymentState: PaymentState?,
        val comment: String?,
        val biddingEnabled: Boolean,
        val biddingPriceFrom: Int,
        val biddingPriceTo: Int,
        val currentBiddingPrice: Int,
        val primaryAction: OrderAction?,
        val secondaryAction: OrderAction?,
        val primaryLoading: Boolean,
        val secondaryLoading: Boolean,
        val addressWithZone: Boolean,
        val distributionProgress: Int?,
        val distributionCreated: Boolean,
        val overlay: TileSource?,
        val loadingDelete: Boolean,
        val deleteVisibility: Boolean,
        val userLastKnownLocation: GeoPoint?,
        val userVehicleType: VehicleType?,
        val userProfileMode: UserProfile.UserRole?,
        val isMapExpanded: Boolean,
        val language: Language?,
    )

    /**
     * Clicks from the view's priceOffers binding, typed as actions. They feed the effects merge
     * through a 500 ms debounce, and onBind also hands them straight to ActionClickObserver
     * without one.
     */
    private val actionClicks: SubscribableSource<OrderAction> = addBinding<OrderAction> { (it as TimerView).priceOffers }

    /**
     * The first source fetches the order's route only when every address has a point. For example,
     * with three addresses where one has no point, mapNotNull yields two, 2 != 3, and an empty
     * flow is used instead. The second source routes from the user's location to the last address
     * and falls back to DistanceChanged with the order's own distance when it fails. last() needs
     * at least one address. Action clicks go through flatMapLatest, so a newer click drops the
     * stream of the one before it.
     */
    private val effects: SubscribableSource<Effect> = merge(
        order.route.addresses
            .let { addresses ->
                addresses.mapNotNull { it.geoPoint }
                    .takeIf { it.size == addresses.size }
            }?.let { points ->
                // Check that all addresses has coordinates
                routeBuilder.fetchRoute(
                    order.project.id,
                    points,
                    ScheduleMode.Immediate.INSTANCE,
                    null
                ).mapResponse(EstimatedRouteMapper)
                    .asFlow()
                    .map(RouteDrawnMapper)
                    .catchErrors()
                    .flowOn(AppDispatchers.io())
            } ?: emptyFlow(),
        order.route.addresses.last().geoPoint?.let { end ->
            clientInfo.getLocation()
                ?.let { start ->
                    listOf(start, end)
                }
        }?.let { points ->
            routeBuilder.fetchRoute(
                order.project.id,
                points,
                ScheduleMode.Immediate.INSTANCE,
                null
            ).asFlow()
                .map(DrawingRouteMapper)
                .defaultIfError(
                    Effect.DistanceChanged(order.route.distance)
                ).flowOn(AppDispatchers.io())
        } ?: emptyFlow(),
        addBinding(BiddingPriceSelector)
            .filter(BiddingPriceFilter(this))
            .map(PriceChangedMapper),
        actionClicks
            .debounce(500L)
            .filterMap(ActionFilter)
            .flatMapLatest(BookingActionMapper(this).let { mapper ->
                @Suppress("UNCHECKED_CAST")
                { action: OrderAction -> mapper.invoke(action) as SubscribableSource<out Effect> }
            })
            .flowOn(AppDispatchers.io()),
        addBinding(CountdownTriggerSelector)
            .debounce(500L)
            .flatMapLatest(CountdownHandler(this)),
        if (order is SearchOrderState && order.isPreorder) {
            // Only search orders flagged as preorders listen to Firestore. The document path is
            // Projects, project id, distributes, session id, offers, order id, in that order.
            val project = order.project
            val offerId = order.id
            // The session (the signed-in driver's id) is read once, when the feature is built. A
            // later session change does not move the listener.
            val sessionId = userSettings.requireProfile().id
            // Each snapshot is mapped and handed to DistributionProgressHandler. flatMapLatest
            // drops the handler's stream for an older snapshot when a newer one arrives, and
            // errors become Effect.Failed.
            FirebaseFirestore.getInstance()
                .document(
                    "Projects/" +
                        "${project.id}" +
                        "/distributes/" +
                        "$sessionId" +
                        "/offers/" +
                        "$offerId"
                ).toFlowableWithStrategy()
                .map(OfferSnapshotMapper)
                .flatMapLatest(DistributionProgressHandler(this))
                .catchErrors()
                .flowOn(AppDispatchers.io())
        } else {
            // Other orders add no Firestore listener.
            emptyFlow()
        },
        clientInfo.observeOverlay()
            .flowOn(AppDispatchers.io())
            .map(OrderOverlayMapper),
        addBinding(DeleteClicksSelector)
            .debounce(500L)
            .flatMapLatest(DeleteHistoryHandler(this))
            .flowOn(AppDispatchers.io()),
        clientInfo.locationState
            .receiveOn(AppDispatchers.computation())
            .flowOn(AppDispatchers.io())
            .map(OrderLocationMapper),
        addBinding(MapToggleSelector)
            .debounce(500L)
            .map(MapExpandedMapper(this)),
    ).share()

    private val store: ReducerStore<State, Effect> = ReducerStore(
        run {
            // The role is read once here. Later profile changes do not rebuild the actions, tags
            // or payment lines.
            val role = userSettings.requireProfile().mode
            val payment = order.payment
            // ACCEPT is the fallback. It survives for drivers on search orders that are neither
            // PREORDER-visible nor offline preorders, and on order types no branch names.
            var primaryAction: OrderAction? = OrderAction.ACCEPT
            var secondaryAction: OrderAction? = null
            // This when has no else branch, so it compiles only while CLIENT and DRIVER cover
            // every role. Its value becomes retryAvailable.
            val retryAvailable = when (role) {
                UserProfile.UserRole.CLIENT -> {
                    // A client gets actions only on a completed order that can be retried. Both
                    // buttons are then retry variants; otherwise both are null.
                    val retry = order is CompletedOrderState && order.isRetryable
                    primaryAction = when (retry) {
                        true -> OrderAction.RETRY_RIDE
                        else -> null
                    }
                    secondaryAction = when (retry) {
                        true -> OrderAction.RETRY_RIDE_REVERSED
                        else -> null
                    }
                    // This value later sets deleteVisibility, so clients can delete only orders
                    // they could also retry.
                    retry
                }

                // Drivers always yield false here, so the delete control is never visible to them.
                UserProfile.UserRole.DRIVER -> {
                    secondaryAction = when (order) {
                        is SearchOrderState -> {
                            // The PREORDER visibility check comes first. An offline preorder falls
                            // to ACCEPT_DISTRIBUTION only when its visibility is something else.
                            if (order.visibility == SearchOrderState.Visibility.PREORDER) {
                                primaryAction = OrderAction.BOOKING
                            } else if (!order.isOnline && order.isPreorder) {
                                primaryAction = OrderAction.ACCEPT_DISTRIBUTION
                            }
                            null
                        }

                        is AcceptedOrder -> {
                            // Accepting a booking opens once the advance window has passed since
                            // creation. For example, with a 30-minute window, the primary action
                            // is null 20 minutes after creation and ACCEPT_BOOKING from minute 30.
                            // This is checked only at build time; BookingChecked in reduce checks
                            // again.
                            val delay = order.project.settings.bookedOrderCanBeAcceptedInAdvance
                            primaryAction = when (now() >= order.createdAt.plus(delay)) {
                                true -> OrderAction.ACCEPT_BOOKING
                                else -> null
                            }
                            // Cancelling stays available on an accepted order whether or not
                            // accepting is open yet.
                            OrderAction.CANCEL_BOOKING
                        }

                        is EmptyOrder, is CompletedOrderState -> {
                            // Empty and completed orders show drivers no buttons.
                            primaryAction = null
                            null
                        }

                        else -> null
                    }
                    false
                }
            }
            // The bidding floor is the price before any discount. A current price of 200 with a
            // discount of 50 gives 250.
            val biddingPriceFrom = payment.currentPrice + (payment.discountPrice ?: 0)
            // The raised price keeps the last digit of the current price
            val raisedPrice = biddingPriceFrom * (order.project.settings.driverMaxBiddingPercent / 100.0 + 1.0)
            // Worked example: from 253 at a 20 percent cap gives 303.6. Subtracting its remainder
            // of 3.6 gives 300, and adding 253 % 10 gives 303. With a 0 percent cap, from and to
            // are both 253, so the check that follows turns bidding off.
            val biddingPriceTo = (raisedPrice - raisedPrice % 10 + biddingPriceFrom % 10).toInt()
            // Bidding is offered to drivers only for online search orders
            val biddingEnabled = role == UserProfile.UserRole.DRIVER &&
                order is SearchOrderState &&
                order.isOnline &&
                biddingPriceFrom < biddingPriceTo
            // Only drivers get tags built from the order.
            val tags = when {
                role == UserProfile.UserRole.DRIVER -> order.buildTags()
                else -> emptySet()
            }
            // Both roles are covered without an else branch. A client whose order has neither a
            // discount nor paid waiting gets an empty list of lines.
            val paymentState = when (role) {
                UserProfile.UserRole.CLIENT -> {
                    val project = order.project
                    PaymentState(
                        icon = payment.method.paymentIconRes(),
                        text = payment.method.paymentMethodLabel(),
                        lines = buildList {
                            // Worked example: current 200, discount 50, and 5 minutes of paid
                            // waiting at 30. This gives a ride line of 250, a discount line of
                            // minus 50, a waiting line of 5 minutes plus 30, and a total of 230.
                            val discount = payment.discountPrice
                            val paidWaiting = payment.paidWaiting
                            if (discount != null || paidWaiting != null) {
                                add(
                                    PaymentState.PaymentLine(
                                        title = UiText.ResourceText(R.string.payment_client_ride_price_title),
                                        price = UiText.ResourceText(
                                            R.string.price_pattern,
                                            (payment.currentPrice + (discount ?: 0)).toDisplayAmount(project).formatNumber(),
                                            project.currencySymbol
                                        )
                                    )
                                )
                                if (discount != null) {
                                    add(
                                        PaymentState.PaymentLine(
                                            title = UiText.ResourceText(R.string.payment_client_discount_price_title),
                                            price = UiText.ResourceText(
                                                R.string.minus_price_pattern,
                                                discount.toDisplayAmount(project).formatNumber(),
                                                project.currencySymbol
                                            )
                                        )
                                    )
                                }
                                if (paidWaiting != null) {
                                    val duration = paidWaiting.duration.toMinutes().toInt()
                                    add(
                                        PaymentState.PaymentLine(
                                            title = UiText.CompositeText(
                                                UiText.ResourceText(
                                                    R.string.payment_client_paid_waiting_price_title
                                                ),
                                                UiText.PluralText(
                                                    R.plurals.minutes,
                                                    duration,
                                                    duration
                                                )
                                            ),
                                            price = UiText.ResourceText(
                                                R.string.plus_price_pattern,
                                                paidWaiting.price.toDisplayAmount(project).formatNumber(),
                                                project.currencySymbol
                                            )
                                        )
                                    )
                                }
                                // The total is the current price plus paid waiting, as the
                                // driver's payment state counts it.
                                add(
                                    PaymentState.PaymentLine(
                                        title = UiText.ResourceText(
                                            R.string.payment_client_total_price
                                        ),
                                        price = UiText.ResourceText(
                                            R.string.price_pattern,
                                            (payment.currentPrice + (paidWaiting?.price ?: 0)).toDisplayAmount(project).formatNumber(),
                                            project.currencySymbol
                                        ),
                                        typeface = Typeface.DEFAULT_BOLD
                                    )
                                )
                            }
                        }
                    )
                }

                // Drivers get their label and items from the payment itself, not the lines built
                // above.
                UserProfile.UserRole.DRIVER -> payment.paymentLabelAndItems(order.project)
            }
            // The title depends only on the role.
            val title = when (role) {
                UserProfile.UserRole.CLIENT -> UiText.ResourceText(R.string.order_title_client)

                UserProfile.UserRole.DRIVER -> UiText.ResourceText(R.string.order_title_driver)
            }
            // Several fields start empty and are filled later by effects: the drawn route,
            // distribution progress and loading flags. The bidding price starts at the floor.
            // Without a driver profile, the vehicle type falls back to AUTO.
            State(
                title = title,
                drawingRoute = null,
                createdAt = order.createdAt as Instant?,
                distanceToOrder = distance,
                distanceToOrderLoading = false,
                client = when {
                    // Clients never see the client block of their own order.
                    role == UserProfile.UserRole.DRIVER -> order.client
                    else -> null
                },
                driver = when (val any = order) {
                    is AcceptedOrder -> any.driver
                    is EmptyOrder -> any.driver
                    is CompletedOrderState -> when {
                        // A completed order shows its driver to clients only, while accepted and
                        // empty orders show theirs to any role.
                        role == UserProfile.UserRole.CLIENT -> any.driver
                        else -> null
                    }

                    else -> null
                },
                tags = tags,
                route = order.route,
                paymentState = paymentState,
                comment = order.comment,
                biddingEnabled = biddingEnabled,
                biddingPriceFrom = biddingPriceFrom,
                biddingPriceTo = biddingPriceTo,
                currentBiddingPrice = biddingPriceFrom,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                primaryLoading = false,
                secondaryLoading = false,
                addressWithZone = role == UserProfile.UserRole.DRIVER && clientInfo.isWithZone(),
                distributionProgress = null,
                distributionCreated = false,
                overlay = clientInfo.getOverlay(),
                loadingDelete = false,
                deleteVisibility = retryAvailable,
                userLastKnownLocation = clientInfo.getLocation(),
                userVehicleType = userSettings.requireProfile().driverProfile?.vehicleType ?: VehicleType.AUTO,
                userProfileMode = role,
                isMapExpanded = false,
                language = clientInfo.getLanguage2()
            )
        },
        Function2 { state, effect -> reduce(state as State, effect as Effect) },
        effects
    )

    override fun getStore(): ReducerStore<State, Effect> = store

    /**
     * Reads the store's state at the moment of the call, so callers in subscribers see whatever
     * reduce produced last.
     */
    private fun currentState(): State = state

    /** A failed source ends with its error as Effect.Failed (bind hands it to handleError). */
    private fun SubscribableSource<out Effect>.catchErrors(): Observable<Effect> =
        ObservableOps.catchErrors(this, { error: Any? -> Effect.Failed(error as Throwable) })

    /**
     * Each subscription is added to the bind lifecycle, so it ends with that view. Most of them
     * pick one effect kind out of the shared stream and pass it to an observer holding the view.
     */
    override fun onBind(timerView: TimerView, lifecycle: CompositeDisposable) {
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.FAILURE)
                .map(FailureEffectMapper)
                .collectInSub(FailureObserver(timerView))
        )
        lifecycle.addChild(
            actionClicks.collectInSub(ActionClickObserver(this, timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.OPENED)
                .map(OpenedEffectMapper)
                .collectInSub(OpenedObserver(timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.RETRIED)
                .map(RetriedEffectMapper)
                .collectInSub(RetriedObserver(timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.EDITED)
                .map(EditedEffectMapper)
                .collectInSub(EditedObserver(timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.CLOSED)
                .map(ClosedEffectMapper)
                .collectInSub(ClosedObserver(timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.REFRESHED)
                .map(RefreshedEffectMapper)
                .collectInSub(RefreshedObserver(timerView))
        )
        // Map clicks come from the view itself and are debounced 500 ms before the observer sees
        // them.
        lifecycle.addChild(
            timerView.mapSubject
                .debounce(500L)
                .collectInSub(MapClickObserver(timerView))
        )
        lifecycle.addChild(
            effects
                .filter(ViewEffectFilter.RESET)
                .map(ResetEffectMapper)
                .collectInSub(ResetObserver(timerView))
        )
        // Runs after all subscriptions are in place. It calls the panel animation only when the
        // kept state says the map is expanded, passing the negation of that flag.
        if (currentState().isMapExpanded) {
            timerView.animateMapPanel(!currentState().isMapExpanded)
        }
    }

    /**
     * A pure fold: each branch copies the given state and changes only the fields named. Nothing
     * here emits effects or touches the router.
     */
    private fun reduce(state: State, effect: Effect): State {
        return when (effect) {
            is Effect.PriceChanged -> {
                state.copy(
                    currentBiddingPrice = when {
                        // Picks below the floor are clamped up to it. Nothing here caps picks
                        // above biddingPriceTo.
                        effect.price < state.biddingPriceFrom -> state.biddingPriceFrom
                        else -> effect.price
                    },
                    primaryAction = when {
                        // The action depends on the picked price itself. With a floor of 250,
                        // picking 250 gives ACCEPT and picking 270 gives OFFER with 270 kept.
                        effect.price == state.biddingPriceFrom ->
                            OrderAction.ACCEPT

                        else ->
                            OrderAction.OFFER
                    }
                )
            }

            is Effect.ActionChanged -> state.copy(
                primaryLoading = state.primaryAction == effect.action,
                secondaryLoading = state.secondaryAction == effect.action
            )

            is Effect.Failed -> state.copy(
                primaryLoading = false,
                secondaryLoading = false,
                loadingDelete = false
            )

            // Like the other plain completion effects, this only stops both buttons' loading.
            // ActionChanged is the branch that turns loading on for whichever button holds the
            // clicked action.
            Effect.Retried -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            is Effect.RouteDrawn -> {
                // Only the order's own route, fetched when every address has a point, reaches this
                // branch.
                state.copy(
                    drawingRoute = effect.route
                )
            }

            is Effect.DistanceChanged -> {
                // The distance route's fallback also lands here, carrying the order's route
                // distance when that fetch fails.
                state.copy(
                    distanceToOrder = effect.distance,
                    distanceToOrderLoading = true
                )
            }

            // Applies the same advance-window rule as the initial state, using the current time.
            // The cast requires a non-null creation time.
            Effect.BookingChecked -> {
                (order.createdAt as Instant).plus(order.project.settings.bookedOrderCanBeAcceptedInAdvance)
                    .let { delay ->
                        state.copy(
                            primaryAction = when (now() >= delay) {
                                true -> OrderAction.ACCEPT_BOOKING
                                else -> null
                            },
                            secondaryAction = OrderAction.CANCEL_BOOKING,
                            primaryLoading = false,
                            secondaryLoading = false
                        )
                    }
            }

            // Returns the buttons to the state a PREORDER-visible search order starts with.
            Effect.BookingRequested -> state.copy(
                primaryAction = OrderAction.BOOKING,
                secondaryAction = null,
                primaryLoading = false,
                secondaryLoading = false
            )

            is Effect.TimeChanged -> state.copy(
                secondaryLoading = false
            )

            Effect.Opened -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            is Effect.Refreshed -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            // The flag set here decides, in init, whether a later DistributionFinished leaves the
            // screen.
            Effect.DistributionCreated -> state.copy(
                secondaryLoading = false,
                distributionCreated = true
            )

            Effect.Reset -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            Effect.Closed -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            Effect.Edited -> state.copy(
                primaryLoading = false,
                secondaryLoading = false
            )

            is Effect.PriceOffered -> {
                // Holds the effect's price until DistributionFinished clears it to null.
                state.copy(
                    distributionProgress = effect.price
                )
            }

            Effect.DistributionFinished -> state.copy(
                distributionProgress = null
            )

            is Effect.OverlayChanged -> state.copy(
                overlay = effect.overlay
            )

            // The delete spinner starts on Reloaded and stops on HistoryDeleted or Failed.
            Effect.HistoryDeleted -> state.copy(
                loadingDelete = false
            )

            Effect.Reloaded -> state.copy(
                loadingDelete = true
            )

            is Effect.LocationChanged -> state.copy(
                userLastKnownLocation = effect.location
            )

            is Effect.EnabledChanged -> state.copy(
                isMapExpanded = effect.enabled
            )
        }
    }

    /**
     * These subscriptions live in the view model's own disposables, not the bind lifecycle, so
     * they keep running while no view is bound.
     */
    init {
        disposables.addChild(
            addBinding<Unit> { (it as TimerView).arrivalSubject }.debounce(500L).collectInSub {
                // Arrival clears the router stack after a 500 ms debounce.
                router.clear()
            }
        )
        // Each debounced tap queues a new details screen for the same order and distance.
        disposables.addChild(
            addBinding<Unit> { (it as TimerView).secondaryActions }.debounce(500L).collectInSub {
                // A refresh opens the order's details anew (the same order and distance).
                router.enqueue(OrderDetailsFragment.newInstance(order, distance))
            }
        )
        disposables.addChild(
            effects.filter { it is Effect.DistributionFinished }
                .map { it as Effect.DistributionFinished }.collectInSub {
                    // Reads state when the effect arrives. If DistributionCreated was reduced
                    // earlier, the screen stays; otherwise the router is cleared.
                    if (!currentState().distributionCreated) {
                        router.clear()
                    }
                }
        )
        // Dismissing the dialog clears the router, debounced like the other view inputs.
        disposables.addChild(
            addBinding<Unit> { (it as TimerView).dialogClearSubject }.debounce(500L).collectInSub {
                router.clear()
            }
        )
        disposables.addChild(
            effects.filter { it is Effect.HistoryDeleted }
                .map { it as Effect.HistoryDeleted }.collectInSub {
                    // The order id reaches the progress callback before the router is cleared.
                    // With no holder or callback, only the clear happens.
                    progressHolder?.getCallback()?.onResult(order.id)
                    router.clear()
                }
        )
    }
}
