package unnamed

import java.util.concurrent.TimeUnit

/*
 * The client's training ride: the types that TrainingRideFragment, RideOrderViewModel and
 * BiddingScreen use. The create-order screen opens
 * the ride (OrderViewModel.openTrainingRide); its end hands the ride back to that screen
 * (TrainingRideResultDependency).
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

/**
 * Where the training bidding (TrainingOffersViewModel) hands the client's pick: the ride's offer relay,
 * which takes an offer, or null when all are refused. TrainingOffersViewModel and
 * RideOrderPresenter name it ItemSource, which ItemSource.java holds as another
 * type (a stream of SourceItem).
 */
interface OfferPickSource {
    fun getItems(): TypedSupplier<DriverOffer>
}

/** The ride's step: searching (FREE) until the client accepts an offer (ACCEPT). */
enum class OrderState { FREE, ACCEPT }

/**
 * The training ride's scope: its model, and the queue its bidding screen is shown on (the bidding
 * finds it as its Dependency, closing itself there, and as its OfferPickSource, where it hands the pick).
 */
class RideOrderComponent(
    private val viewModel: RideOrderViewModel,
    val navigationContainer: NavigationContainer
) : RideOrderPresenter, Dependency, Disposable {
    override fun getRouter(): RideOrderViewModel = viewModel

    override fun getState(): PendingActionQueue = navigationContainer

    override fun driverService(): EventChannel = navigationContainer

    override fun getItems(): TypedSupplier<DriverOffer> = viewModel.driverOfferSubject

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

/** The ride's scope, where the bidding hands the client's pick. */
typealias BiddingDependency = OfferPickSource

/** The app's scope, which gives the bidding the settings (the project its offers are priced in). */
typealias SharedDependency = AppComponent

/**
 * The training bidding screen as its model (TrainingOffersViewModel) drives it: the offers' view with the
 * training's two messages. The model's names for them lead to the screen's.
 */
interface BiddingContract : OffersView<Any?> {
    fun observeRejectAllClicks(): SubscribableSource<Unit>

    fun observeOfferSelection(): SubscribableSource<DriverOffer>

    fun observeFirstTestClicks(): SubscribableSource<Unit>

    fun observeSecondTestClicks(): SubscribableSource<Unit>

    fun showFirstTestDialog()

    fun showSecondTestDialog()

    override val offerClicks: SubscribableSource<DriverOffer> get() = observeOfferSelection()

    override val rejectAllClicks: SubscribableSource<Unit> get() = observeRejectAllClicks()

    fun showFirstOverlay() = showFirstTestDialog()

    fun showSecondOverlay() = showSecondTestDialog()

    /** The first message read: the second one is due. */
    fun refreshEvents(): SubscribableSource<Unit> = observeFirstTestClicks()

    /** The second message read. */
    fun result(): SubscribableSource<Unit> = observeSecondTestClicks()
}

/** The training bidding's scope: its model. */
typealias BiddingComponent = SnapshotSource

typealias BiddingComponentImpl = DelegatingSource
