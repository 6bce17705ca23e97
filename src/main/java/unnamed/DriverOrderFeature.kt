package unnamed

import android.content.Intent
import android.net.Uri
import com.vtaxi.app.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.TemporalAccessor

/**
 * The driver's active order, behind DriverOrderFragment. The order is the one of the
 * driver's booking (BookingRepository: its Firestore document, as AcceptedOrder or, once done,
 * CompletedOrderState); the reducer folds Effects into State on the main thread (ReducerStore);
 * the screen's taps and the dialogs' answers (DriverOrderWish, through inputs) are turned into
 * requests (DriverOrderRepository) and into calls on the screen (DriverOrderView).
 *
 * The action button moves the order on through StateMapper: on the way ->
 * "waiting" (CallRequest: arrived; the screen then says that the client was told, with the
 * project's free waiting), waiting -> "driving" (DrivingStateRequest: client aboard; a paid waiting
 * in its answer is put to the driver), transporting -> the finish dialog, whose yes sends "complete" and plays the payment's sound
 * (handleFinishPayment). While waiting, a timer (TimerStateMapper) counts the project's free
 * waiting down in green, then the paid waiting up in red; a paid stop shows its own dialog. The navigator
 * buttons start Google Maps, 2GIS or Yandex with the route (IntentDispatcher: on the way without
 * its first point), falling back to the app's store page.
 * The menu's call to the operator asks the backend for a call back (ClientStateFlow: driver/callback
 * v2), then says so; when the client switches the order to a card payment the
 * screen warns the driver (DriverOrderPaymentWarningDialog). On the way the menu and the screen's
 * button cancel the order (the driver's booking, order/driver/booking/cancel); while waiting the
 * button reports that the client did not come (once the project's waiting_cancel has passed from
 * the order's not_come time, after a confirmation), which ends the order for the driver; during the trip the menu starts a paid stop,
 * whose dialog counts from the order's start (PaidStopLauncher) and continues the trip.
 * Once the paid waiting runs, the chat button asks the backend for the order's chat
 * (OrderEffectFunction: orders/{id}/chat); its ChatRequested has the screen open the order's chat
 * (ChatRequestedAction -> DriverOrderView.openChat). The screen gets the failures through
 * ErrorResultMapper3 and ThrowableHandler, and the finish, client-not-come and navigator dialogs
 * through ViewStateUpdater.
 * Not wired: order details.
 */
class DriverOrderFeature(
    @JvmField val repository: BookingRepository,
    @JvmField val driverOrderRepository: DriverOrderRepository,
    @JvmField val locationRepository: DriverStateSender,
    @JvmField val profileRepository: ProfileStore,
    @JvmField val chatRepository: BookingRepository,
    @JvmField val router: PendingActionQueue
) : BaseViewModel<Any?, DriverOrderFeature.Effect, DriverOrderView>() {

    /** The dialogs' answers (DriverOrderViewModel.getInputs) and the screen's taps. */
    @JvmField
    val inputs: EventSubjectImpl<DriverOrderWish> = EventSubjectImpl()

    private val effects: PublishSubject<Effect> = PublishSubject.create()
    private val store: ReducerStore<Any?, Effect> = ReducerStore(
        State(),
        object : Function2<Any?, Effect, Any?> {
            override fun invoke(p1: Any?, p2: Any?): Any? = reduce(p1 as State, p2 as Effect)
        },
        RxSource(effects.observeOn(AndroidSchedulers.mainThread()))
    )

    /** The screen bound now (between render and its handle's disposal), if any. */
    private var view: DriverOrderView? = null

    override fun getStore(): ReducerStore<Any?, Effect> = store

    val currentState: State get() = getState() as State

    /** The booking's order as effects, each time the document changes (ViewModelGetter reads it). */
    @JvmField
    val state: SubscribableSource<Effect>

    init {
        val order = repository.observeBooking().toRxNullable()
            .switchMap { booking ->
                if (booking.isEmpty()) {
                    io.reactivex.Observable.just(emptyList())
                } else {
                    repository.observeOrder(booking[0]).toRxNullable()
                }
            }
            .map<Effect> { Effect.OrderChanged(it.firstOrNull()) }
            .onErrorReturn { Effect.LoadingFailed(it) }
        state = RxSource(order)
        @Suppress("UNCHECKED_CAST")
        val orderEffects = ViewModelGetter(this).invoke() as SubscribableSource<Effect>
        disposables.add(orderEffects.toRxObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { effect ->
            warnOnCardPayment(effect)
            effects.onNext(effect)
        }.toStartable())
        disposables.add(
            io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .concatMap { tick -> timerEffects(currentState.order as? AcceptedOrder, tick) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(effects::onNext)
                .toStartable()
        )
        disposables.add(
            inputs.toRxObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handle).toStartable()
        )
    }

    override fun onBind(view: DriverOrderView, subscriptions: CompositeDisposable) {
        this.view = view
        val wishes = io.reactivex.Observable.mergeArray(
            view.actionClicks().toRxObservable().map { DriverOrderWish.Action },
            view.finishEventsSource().toRxObservable().map { DriverOrderWish.Finish },
            view.navigatorClicks().toRxObservable().map { DriverOrderWish.ShowNavigators },
            view.routeEventsSource().toRxObservable().map { DriverOrderWish.Navigate(NavigationApp.GOOGLE) },
            view.navigateEventsSource().toRxObservable().map { DriverOrderWish.Navigate(NavigationApp.DOUBLE_GIS) },
            view.confirmEventsSource().toRxObservable().map { DriverOrderWish.Navigate(NavigationApp.YANDEX) },
            view.addressClicksSource().toRxObservable().map { DriverOrderWish.OpenAddress(it) },
            view.callClicks().toRxObservable().map { DriverOrderWish.Call },
            view.chatClicks().toRxObservable().map { DriverOrderWish.Chat },
            view.rateStars().toRxObservable().map { DriverOrderWish.Rate(it) },
            view.commentEventsSource().toRxObservable().map { DriverOrderWish.Comment(it) },
            view.endIconEventsSource().toRxObservable().map { DriverOrderWish.Comment(null) },
            view.completeClicks().toRxObservable().map { DriverOrderWish.Close },
            view.clientNotComeClicks().toRxObservable().map { DriverOrderWish.ClientNotComeClick },
            view.completeEventsSource().toRxObservable().map { DriverOrderWish.ClientNotCome },
            // The menu's picks, as DialogResultHandler hands them on.
            view.closeEventsSource().toRxObservable().map { DriverOrderWish.CallOperator },
            view.startClicks().toRxObservable().map { DriverOrderWish.CancelOrder },
            view.detailsEventsSource().toRxObservable().map { DriverOrderWish.PaidStop },
            view.noteEventsSource().toRxObservable().map { DriverOrderWish.ChangeRoute }
        )
        val binding = wishes.subscribe(::handle)
        subscriptions.add(object : Disposable {
            override fun dispose() {
                binding.dispose()
                if (this@DriverOrderFeature.view === view) this@DriverOrderFeature.view = null
            }

            override fun isDisposed(): Boolean = binding.isDisposed
        })
    }

    /** The actor: one wish of the screen or a dialog, on the main thread. */
    fun handle(wish: DriverOrderWish) {
        val state = currentState
        val order = state.order
        val orderState = state.orderState
        when (wish) {
            // On the way and while waiting StateMapper sends the next state; in the trip the finish is asked.
            DriverOrderWish.Action -> if (orderState != null && !state.isActionLoading) {
                if (orderState.status == State.OrderState.Status2.TRANSPORTING) view?.let { ViewStateUpdater(1, this, it).invoke(UnitValue.INSTANCE) }
                else run(StateMapper(this).invoke(UnitValue.INSTANCE))
            }
            DriverOrderWish.ContinueTransporting -> if (orderState != null) {
                request(driverOrderRepository.startTransporting(orderState.orderId)) {}
            }
            DriverOrderWish.Finish -> if (orderState != null && order != null) {
                request(driverOrderRepository.complete(orderState.orderId)) {
                    view?.handleFinishPayment(order.payment.method, order.project)
                }
            }
            DriverOrderWish.CallOperator -> run(ClientStateFlow(this).invoke(UnitValue.INSTANCE))
            DriverOrderWish.Chat -> run(OrderEffectFunction(this).invoke(UnitValue.INSTANCE))
            DriverOrderWish.ClientNotComeClick -> when {
                state.isCancelAvailable -> handle(DriverOrderWish.CancelOrder)
                else -> view?.let { ViewStateUpdater(0, this, it).invoke(UnitValue.INSTANCE) }
            }
            DriverOrderWish.CancelOrder -> if (orderState != null) {
                val cancel = repository.cancelBooking(orderState.orderId)
                request(Completable.create { emitter ->
                    val handle = subscribeCompletable(cancel, onError = { emitter.tryOnError(it) }, onComplete = { emitter.onComplete() })
                    emitter.setCancellable { handle.dispose() }
                }) { leave() }
            }
            DriverOrderWish.ClientNotCome -> if (orderState != null) {
                request(driverOrderRepository.clientNotCome(orderState.orderId)) { leave() }
            }
            DriverOrderWish.PaidStop -> if (orderState != null) {
                request(driverOrderRepository.paidStop(orderState.orderId)) {}
            }
            DriverOrderWish.ChangeRoute -> (view as? DriverOrderFragment)?.let { screen -> (order as? AcceptedOrder)?.let { openChangeRoute(screen, it) } }
            DriverOrderWish.ShowNavigators -> view?.let { ViewStateUpdater(2, this, it).invoke(UnitValue.INSTANCE) }
            is DriverOrderWish.Navigate -> view?.let { IntentDispatcher(this, it).invoke(wish.app) }
            is DriverOrderWish.OpenAddress -> view?.openMap(wish.point)
            DriverOrderWish.Call -> {
                val phone = order?.client?.phone
                if (phone.isNullOrEmpty()) {
                    view?.showCallOperator()
                } else {
                    view?.startActivityWithFallback(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")),
                        Intent(Intent.ACTION_DIAL)
                    )
                }
            }
            is DriverOrderWish.Rate -> effects.onNext(Effect.RatingChanged(wish.rating))
            is DriverOrderWish.ToggleRateReason -> effects.onNext(MessageWrapperFactory.INSTANCE.invoke(wish.reason))
            is DriverOrderWish.Comment -> effects.onNext(Effect.CommentChanged(wish.comment))
            is DriverOrderWish.AnswerWaiting -> effects.onNext(Effect.WaitingAnswered)
            // The completed order's screen is left: the driver has no current order any more. A
            // rating given to the client is sent first (orders/{id}/mark, as TripRequestMapper sends it).
            DriverOrderWish.Close -> if (order is CompletedOrderState) {
                val comment = if (state.rateReasons.isNotEmpty()) state.rateComment else null
                if (state.rating == null) leave()
                else request(send(RateTripRequest(repository, order.id, state.rating, emptyList(), comment))) { leave() }
            }
        }
    }

    /**
     * One tick's timer: while waiting, TimerStateMapper's (the free waiting counts down to the
     * paid one, which counts up; chat and "client not come" follow); a paid stop's, counted from
     * its start (PaidStopLauncher); none otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    private fun timerEffects(order: AcceptedOrder?, tick: Long): io.reactivex.Observable<Effect> {
        val start = order?.startedAt
        val since = order?.waitingStartedAt
        return when {
            order?.state == AcceptedOrder.OrderState.PAID_STOP && start != null ->
                io.reactivex.Observable.just(PaidStopLauncher(start).invoke(tick) as Effect)
            order != null && since != null && orderState(order).status == State.OrderState.Status2.WAITING -> {
                val paidFrom = since.plus(order.project?.settings?.driverFreeWaiting ?: Duration.ZERO)
                (TimerStateMapper(paidFrom, order).invoke(tick) as SubscribableSource<Effect>).toRxObservable()
            }
            else -> io.reactivex.Observable.empty()
        }
    }

    /** The order is over for the driver: the booking goes, and the screen with it. */
    private fun leave() {
        repository.setBooking(null)
        effects.onNext(Effect.OrderFinished)
    }

    /** The payment method of the order last received (the same order's change is warned of). */
    private var lastPayment: kotlin.Pair<Int, PaymentMethod>? = null

    /** A card payment that the client chose while the order runs: the driver takes no cash. */
    private fun warnOnCardPayment(effect: Effect) {
        val order = (effect as? Effect.OrderChanged)?.order as? AcceptedOrder ?: return
        val method = order.payment?.method ?: return
        val previous = lastPayment
        lastPayment = order.id to method
        if (previous != null && previous.first == order.id && previous.second.javaClass != method.javaClass
            && (method is PaymentMethod.CardMethod || method is PaymentMethod.GooglePayMethod)) {
            view?.showPaymentWarning()
        }
    }

    /** One request to the backend; a status other than 2xx fails it. */
    private fun send(request: Function1<*, *>): Completable = Completable.create { emitter ->
        val call = CompletionSubscription(
            MappedSingle<HttpResponse, Any>(locationRepository.httpCallFactory.toDataFlow(request), StatusCodeChecker.instance)
        )
        val handle = subscribeCompletable(call, onError = { emitter.tryOnError(it) }, onComplete = { emitter.onComplete() })
        emitter.setCancellable { handle.dispose() }
    }

    /**
     * The effects of one of the app's actors (StateMapper, ClientStateFlow), run off the
     * main thread; each goes to the reducer, and those that tell the screen something are shown.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(actor: Any?) {
        disposables.add(
            (actor as SubscribableSource<Effect>).toRxObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { effect ->
                    effects.onNext(effect)
                    when (effect) {
                        Effect.CallPlaced -> currentState.order?.project?.settings?.driverFreeWaiting?.let { view?.showClientNotified(it) }
                        Effect.Unknown -> view?.showCallOperator()
                        Effect.ChatRequested -> view?.let { ChatRequestedAction(this, it).invoke(effect) }
                        is Effect.ActionFailed -> view?.let { ThrowableHandler(this, it).invoke(effect.error) }
                        is Effect.CallFailed -> view?.let { ErrorResultMapper3(this, it).invoke(effect) }
                        else -> Unit
                    }
                }.toStartable()
        )
    }

    /** One request at a time: the action button spins until it ends; a failure is shown. */
    private fun request(request: Completable, onDone: () -> Unit) {
        effects.onNext(Effect.ActionStarted)
        disposables.add(
            request.observeOn(AndroidSchedulers.mainThread()).subscribe({
                effects.onNext(Effect.ActionFinished)
                onDone()
            }, { error ->
                effects.onNext(Effect.ActionFailed(error))
                view?.let { ThrowableHandler(this, it).invoke(error) }
            }).toStartable()
        )
    }

    fun isDisposed(): Boolean = isCancelled

    fun dispose() = start()

    data class State(
        /** The active order as received; a CompletedOrderState shows the rating block. */
        @JvmField val order: BaseOrder? = null,
        /** What the screen shows of the order; null until the first order arrives. */
        @JvmField val orderState: OrderState? = null,
        val timer: Timer? = null,
        /** The paid-waiting offer (duration, price) the driver answers in a dialog. */
        val waitingOffer: PaidWaiting? = null,
        val isOnline: Boolean = true,
        val isProcessing: Boolean = false,
        val isActionLoading: Boolean = false,
        val isCompleteLoading: Boolean = false,
        val isCancelAvailable: Boolean = false,
        val isCancelEnabled: Boolean = false,
        val isClientNotComeAvailable: Boolean = false,
        val isClientNotComeEnabled: Boolean = false,
        val isChatVisible: Boolean = false,
        val unreadMessagesCount: Int = 0,
        val rating: Int? = null,
        val rateReasons: List<String> = emptyList(),
        val selectedRateReasons: Set<String> = emptySet(),
        val rateComment: String? = null
    ) {
        /** OrderEffectFunction's: the chat may be asked for (the paid waiting runs) on an accepted order. */
        @JvmField val requestAllowed: Boolean = isChatVisible
        @JvmField val orderActive: Boolean = order is AcceptedOrder
        /** ViewStateUpdater's: "client not come" may be reported (waiting) and is enabled (waiting_cancel has passed). */
        @JvmField val active: Boolean = isClientNotComeAvailable
        @JvmField val ready: Boolean = isClientNotComeEnabled

        data class OrderState(
            @JvmField val orderId: Int,
            @JvmField val status: Status2,
            val client: Client,
            val paymentState: PaymentState?,
            val isScheduled: Boolean,
            val scheduledAt: TemporalAccessor?,
            val createdAt: TemporalAccessor,
            @JvmField val route: Route,
            val showAddressDetails: Boolean,
            val comment: String?
        ) {
            /** Ordinal order matters: the fragment picks the action label by ordinal 0..2. */
            enum class Status2 { ON_THE_WAY, WAITING, TRANSPORTING }

            /** The addresses in order and the whole distance. */
            data class Route(val points: List<RouteInfo>, val distance: Factor) {
                /** The points under IntentDispatcher's name. */
                @JvmField val items: List<RouteInfo> = points
            }
        }

        data class Timer(val elapsed: Duration, val state: TimerType) {
            /** Ordinals 0 and 1 show the inline timer (green, red); 2 shows the paid-stop dialog. */
            enum class TimerType { FREE, PAID, PAID_STOP }
        }
    }

    sealed class Effect {
        class OrderChanged(val order: BaseOrder?) : Effect()
        class WaitingUpdated(val waiting: PaidWaiting?) : Effect()
        class CommentChanged(val comment: String?) : Effect()
        class TimerStarted(val elapsed: Duration, val type: State.Timer.TimerType) : Effect()
        class TimerTick(val seconds: Int) : Effect()
        class ChatEnabledChanged(val enabled: Boolean) : Effect()
        class ClientNotComeEnabledChanged(val enabled: Boolean) : Effect()
        class CallFailed(@JvmField val error: Throwable) : Effect()
        class ActionFailed(val error: Throwable) : Effect()
        class ReloadFailed(val error: Throwable) : Effect()
        class LoadingFailed(val error: Throwable) : Effect()
        class RatingChanged(val rating: Int) : Effect()
        class RatingOptionToggled(val reason: String) : Effect()
        object ActionStarted : Effect()
        object ActionFinished : Effect()
        object WaitingAnswered : Effect()
        object Refresh : Effect()
        object Calling : Effect()
        object ClientNotified : Effect()
        object TransportingFinished : Effect()
        object OrderFinished : Effect()
        object CompletionRequested : Effect()
        object CancelOrderRequested : Effect()
        /** StateMapper's: the action's request is sent (CancelRequested), the client called out (CallPlaced). */
        object CancelRequested : Effect()
        object CallPlaced : Effect()
        object CallRequested : Effect()
        object CommentSent : Effect()
        object ChatRequested : Effect()
        object ChatOpened : Effect()
        object ChatClosed : Effect()
        object Unknown : Effect()
    }

    companion object {
        /** The feature's state as its lambdas read it (ErrorResultMapper3, ViewStateUpdater). */
        @JvmStatic
        fun getState(feature: DriverOrderFeature): State = feature.currentState

        /** The same, under StateMapper's name. */
        @JvmStatic
        fun currentState(feature: DriverOrderFeature): State = feature.currentState

        /** The reducer: the state after one effect. */
        @JvmStatic
        fun reduce(state: State, effect: Effect): State = when (effect) {
            is Effect.OrderChanged -> {
                val order = effect.order
                val orderState = (order as? AcceptedOrder)?.let(::orderState)
                val waiting = orderState?.status == State.OrderState.Status2.WAITING
                state.copy(
                    order = order,
                    orderState = orderState,
                    // The timers come with the ticks (timerEffects); one stays while its state does.
                    timer = state.timer?.takeIf {
                        if (it.state == State.Timer.TimerType.PAID_STOP) (order as? AcceptedOrder)?.state == AcceptedOrder.OrderState.PAID_STOP else waiting
                    },
                    isCancelAvailable = orderState?.status == State.OrderState.Status2.ON_THE_WAY,
                    isCancelEnabled = true,
                    isClientNotComeAvailable = (order as? AcceptedOrder)?.state == AcceptedOrder.OrderState.WAITING,
                    isClientNotComeEnabled = waiting && state.isClientNotComeEnabled,
                    isChatVisible = waiting && state.isChatVisible,
                    rating = if (order is CompletedOrderState) state.rating else null,
                    selectedRateReasons = if (order is CompletedOrderState) state.selectedRateReasons else emptySet()
                )
            }
            is Effect.TimerStarted -> state.copy(timer = State.Timer(effect.elapsed, effect.type))
            is Effect.ClientNotComeEnabledChanged -> state.copy(isClientNotComeEnabled = effect.enabled)
            is Effect.ChatEnabledChanged -> state.copy(isChatVisible = effect.enabled)
            is Effect.WaitingUpdated -> state.copy(waitingOffer = effect.waiting, isActionLoading = false)
            Effect.WaitingAnswered -> state.copy(waitingOffer = null)
            Effect.ActionStarted, Effect.CancelRequested -> state.copy(isActionLoading = true)
            Effect.ActionFinished, is Effect.ActionFailed, Effect.CallPlaced -> state.copy(isActionLoading = false)
            is Effect.RatingChanged -> state.copy(rating = effect.rating)
            is Effect.RatingOptionToggled -> state.copy(
                selectedRateReasons = if (effect.reason in state.selectedRateReasons) {
                    state.selectedRateReasons - effect.reason
                } else {
                    state.selectedRateReasons + effect.reason
                }
            )
            is Effect.CommentChanged -> state.copy(rateComment = effect.comment)
            Effect.OrderFinished -> state.copy(order = null, orderState = null, timer = null)
            else -> state
        }

        /** What the screen shows of an accepted order (the document's state codes 111, 201-203, 211, 221). */
        @JvmStatic
        fun orderState(order: AcceptedOrder): State.OrderState {
            val status = when (order.state) {
                AcceptedOrder.OrderState.BOOKED, AcceptedOrder.OrderState.DRIVING, null -> State.OrderState.Status2.ON_THE_WAY
                AcceptedOrder.OrderState.WAITING, AcceptedOrder.OrderState.CLIENT_NOT_COME -> State.OrderState.Status2.WAITING
                AcceptedOrder.OrderState.TRANSPORTING, AcceptedOrder.OrderState.PAID_STOP -> State.OrderState.Status2.TRANSPORTING
            }
            val zone = ZoneId.systemDefault()
            return State.OrderState(
                orderId = order.id,
                status = status,
                client = order.client,
                paymentState = order.payment?.paymentLabelAndItems(order.project),
                isScheduled = order.isPreorder && order.orderedAt != null,
                scheduledAt = order.orderedAt?.let { LocalDateTime.ofInstant(it, zone) },
                createdAt = LocalDateTime.ofInstant(order.createdAt ?: Instant.EPOCH, zone),
                route = State.OrderState.Route(order.route.addresses, order.route.distance),
                showAddressDetails = true,
                comment = order.comment?.takeIf { it.isNotBlank() }
            )
        }

        /**
         * The payment as PaymentView shows it, where no project is known (the training trip):
         * the method and the trip's price. With a project the order screens show
         * paymentLabelAndItems' breakdown.
         */
        @JvmStatic
        fun paymentState(payment: Payment, project: Project?): PaymentState {
            val method = payment.method
            val icon = when (method) {
                is PaymentMethod.CashMethod -> R.drawable.ic_money_24
                is PaymentMethod.ContractMethod -> R.drawable.ic_contract_colored_24
                is PaymentMethod.SberbankMethod -> R.drawable.ic_sberbank_24
                else -> R.drawable.ic_card_colored_24
            }
            val name = when (method) {
                is PaymentMethod.CashMethod -> R.string.client_payment_method_cash
                is PaymentMethod.ContractMethod -> R.string.client_payment_method_contract
                is PaymentMethod.SberbankMethod -> R.string.client_payment_method_sberbank
                else -> R.string.client_payment_method_card
            }
            val total = payment.currentPrice + (payment.paidWaiting?.price ?: 0)
            val amount = if (project != null && project.needDiv) total / 100.0f else total.toFloat()
            return PaymentState(
                icon,
                UiText.ResourceText(name),
                listOf(
                    PaymentState.PaymentLine(
                        UiText.ResourceText(R.string.payment_driver_total_price),
                        UiText.ResourceText(R.string.price_pattern, formatNumber(amount), project?.currencySymbol ?: "")
                    )
                )
            )
        }
    }
}

/** The client's name as the order screen shows it. */
val Client.name: String? get() = nickname

/** Whole minutes of the duration. */
fun Duration.minutes(): Long = toMinutes()

/** The distance in kilometres with one decimal, as the order screens show it. */
fun Factor.inKilometers(): String = format()
