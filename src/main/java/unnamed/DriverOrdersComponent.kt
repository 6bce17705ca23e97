package unnamed

import io.reactivex.Observable

/**
 * The driver's free-order screen (FreeOrdersFragment) as its presenter, OrdersPresenter, and its
 * host see it: the holder of the screen's presenter component (released when the screen goes for
 * good), the streams of the driver's actions, and the dialogs and messages the presenter asks for.
 * A state reaches the screen through renderState.
 */
interface DriverOrdersComponent : OrderActions, StateView<OrdersPresenter.ScreenState> {
    val viewModelProvider: PresenterHolder<DriverPresenterComponent>

    override fun getPresenterProvider(): PresenterHolder<*> = viewModelProvider

    fun renderState(state: OrdersPresenter.ScreenState)

    override fun render(state: OrdersPresenter.ScreenState) = renderState(state)

    val becomeDriverClicks: Observable<Unit>
    val bookingImageClicks: Observable<Unit>
    val supportClicks: Observable<Unit>
    val balanceClicks: Observable<Unit>
    val toolbarClicks: Observable<Unit>
    val rejectDistributionClicks: Observable<Unit>

    /** The free order the driver tapped. */
    val ordersEvents: Observable<DistancedFreeOrder>

    /** The page shown: 0 current orders, 1 pre-orders, 2 distribution. */
    val pageSelection: Observable<Int>
    val retryEvents: Observable<Unit>
    val skipTimeSyncEvents: Observable<Unit>
    val becomeDriverEvents: Observable<Unit>
    val sortingSelection: Observable<OrderSortType>

    /** The vehicle types to show; empty for all. */
    val filterSelection: Observable<List<VehicleType>>

    fun showOrderNotSupported()

    fun showTimeNotSyncedDialog()

    fun showSberbankRequired()
}

/** The driver feed screen's component: the presenter kept while the screen's scope lives. */
interface DriverPresenterComponent {
    fun presenter(): OrdersPresenter
}

/**
 * Holds the feed's presenter for the screen's scope; disposing it (when the scope is released)
 * ends the presenter's subscriptions.
 */
class DriverOrdersPresenterHolder(private val presenter: OrdersPresenter) :
    DriverPresenterComponent, io.reactivex.disposables.Disposable {

    override fun presenter(): OrdersPresenter = presenter

    // Startable.start() is the presenter's stop: it cancels the store and the subscriptions.
    override fun dispose() = presenter.start()

    override fun isDisposed(): Boolean = presenter.isCancelled
}
