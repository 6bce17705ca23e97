package unnamed

import java.util.concurrent.TimeUnit

/*
 * The client's training ride (job 23): the types that ClientOrderFragment2, RideOrderViewModel and
 * BiddingScreen use and no file holds, written from their calls. The create-order screen opens
 * the ride (OrderViewModel.openTrainingRide); its end hands the ride back to that screen
 * (ResultProvider2).
 */

/** The training ride's screen as RideOrderViewModel drives it. */
interface ClientOrderView : StateView<RideOrderViewModel.State> {
    /** The test order message's "next": the drivers' offers come (PollingSource.offersPoll). */
    fun getOrderEvents(): SubscribableSource<UnitValue>

    /** The end message's "close": the ride is over (PollingSource.ordersPoll). */
    fun getDismissEvents(): SubscribableSource<UnitValue>

    /** Every button of the order that the training ride does not run. */
    fun createButtonAnimations(): SubscribableSource<*>

    fun showTestOrderDialog()

    fun showEndTestDialog()

    fun showTestRideUnavailable()

    fun renderState(o: Any)

    override fun render(state: RideOrderViewModel.State) = renderState(state)

    fun getOrdersPoll(): SubscribableSource<UnitValue> = getDismissEvents()

    fun getOffersPoll(): SubscribableSource<UnitValue> = getOrderEvents()

    fun getCount(): SubscribableSource<*> = createButtonAnimations()
}

/** Another name that ComponentProvider2 takes on; nothing more is asked of it. */
interface ItemSource

/** The ride's step: searching (FREE) until the client accepts an offer (ACCEPT). */
enum class OrderState { FREE, ACCEPT }

/** The training ride's scope: its model and the queue its bidding screen is shown on. */
class RideOrderComponent(
    private val viewModel: RideOrderViewModel,
    val navigationContainer: NavigationContainer
) : ComponentProvider2, SharedDependency, Disposable {
    override fun getRouter(): RideOrderViewModel = viewModel

    override fun getState(): PendingActionQueue = navigationContainer

    override fun provider(): TypedSupplier<DriverOffer?> = viewModel.driverOfferSubject

    override fun start() = viewModel.start()

    override fun isCancelled(): Boolean = viewModel.isCancelled
}

/** The effects of the training ride's order. */
object TestClientOrderFeature {
    sealed class Effect {
        class SelectedDriverOffer(val offer: DriverOffer) : Effect()

        /** The training order's end, as TestOrderCompletedCaster reads it. */
        object ViewTestOrderCompleted : Effect()
    }
}

/** The events the screen answers: the start (Idle) and the accepted offer. */
object StateEventFilter : ArgumentMapper<Any?, Boolean> {
    override fun invoke(p1: Any?): Any =
        p1 is RideOrderViewModel.Event.Idle || p1 is RideOrderViewModel.Event.OfferReceived
}

/** True for the accepted offer. */
object StateEventMapper : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Any = p1 is RideOrderViewModel.Event.OfferReceived
}

/** The accepted offer ends the ride (the end message); the start shows the test order message once. */
class StateEventConsumer(private val viewModel: RideOrderViewModel, private val view: ClientOrderView) : Function1<Any?, UnitValue> {
    override fun invoke(p1: Any?): Any {
        if (p1 == true) view.showEndTestDialog()
        else if (!RideOrderViewModel.stateOf(viewModel).startOverlayShown) view.showTestOrderDialog()
        return UnitValue.INSTANCE
    }
}

/** The order's other buttons only say that the training ride does not run them. */
class CountConsumer(private val view: ClientOrderView) : Function1<Any?, UnitValue> {
    override fun invoke(p1: Any?): Any {
        view.showTestRideUnavailable()
        return UnitValue.INSTANCE
    }
}

object DriverOfferMapper : Function1<Any?, DriverOffer> {
    override fun invoke(p1: Any?): Any = (p1 as TestClientOrderFeature.Effect.SelectedDriverOffer).offer
}

/** A picked offer is received at once; the ride's start (the bind) comes after a second's search. */
object MergedOfferMapper : Function1<Any?, SubscribableSource<RideOrderViewModel.Event>> {
    override fun invoke(p1: Any?): Any = RxSource(
        if (p1 is DriverOffer) io.reactivex.Observable.just<RideOrderViewModel.Event>(RideOrderViewModel.Event.OfferReceived(p1))
        else io.reactivex.Observable.timer(1, TimeUnit.SECONDS).map<RideOrderViewModel.Event> { RideOrderViewModel.Event.Idle.INSTANCE }
    )
}

/** The training's message dialogs (one message, one button). */
typealias TestOrderDialog = MessageDialog
typealias TestDialog = MessageDialog

/** The queue the bidding screen is shown on (the ride's); closing it dismisses the screen. */
typealias BiddingDependency = Stateful

/** Where the training bidding hands the client's pick (null: all refused). */
interface SharedDependency {
    fun provider(): TypedSupplier<DriverOffer?>
}

/** The training bidding screen as its Presenter drives it. */
interface BiddingContract : StateView<Any?> {
    fun observeRejectAllClicks(): SubscribableSource<Unit>

    fun observeOfferSelection(): SubscribableSource<DriverOffer>

    fun observeFirstTestClicks(): SubscribableSource<Unit>

    fun observeSecondTestClicks(): SubscribableSource<Unit>

    fun showFirstTestDialog()

    fun showSecondTestDialog()
}

class BiddingComponentImpl(val presenter: Presenter)

typealias BiddingComponent = BiddingComponentImpl

/**
 * The training bidding: the sample offers, the two messages in turn, and the client's pick (or
 * refusal of all) handed on, after which the screen closes.
 */
class Presenter(
    private val router: EventChannel,
    offers: List<DriverOffer>,
    private val picks: TypedSupplier<DriverOffer?>
) : StateHost<Any?, BiddingContract> {
    data class State(val offers: List<DriverOffer>, val progress: Int = 100)

    private val state = State(offers)
    private var firstMessageRead = false

    override fun render(view: BiddingContract): Startable {
        view.render(state)
        if (!firstMessageRead) view.showFirstTestDialog()
        val bound = CompositeDisposable()
        fun <T> on(source: SubscribableSource<T>, action: (T) -> Unit) = bound.addChild(
            Rx.subscribe(source, false, null, null, null, { value: Any? ->
                @Suppress("UNCHECKED_CAST")
                action(value as T)
            })
        )
        on(view.observeFirstTestClicks()) {
            firstMessageRead = true
            view.showSecondTestDialog()
        }
        on(view.observeOfferSelection()) { pick(it) }
        on(view.observeRejectAllClicks()) { pick(null) }
        return bound
    }

    private fun pick(offer: DriverOffer?) {
        router.clear()
        picks.onResult(offer)
    }
}
