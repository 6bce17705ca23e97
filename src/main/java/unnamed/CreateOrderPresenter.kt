package unnamed

/**
 * The create-order screen's scope object (CreateOrderFragment's presenter holder): its model and
 * the navigation queue the model opens screens on, which the screen attaches itself to.
 */
interface CreateOrderPresenter {
    fun viewModel(): OrderViewModel

    fun getPresenter(): NavigationContainer
}

/** Kept for the screen's scope; releasing the scope ends the model's work. */
class CreateOrderPresenterImpl(
    private val viewModel: OrderViewModel,
    private val navigation: NavigationContainer
) : CreateOrderPresenter, Disposable, UpdateSource, SelectionDependency,
    PriceSource, DataComponent, OrderListSource, PaymentNavigator, EntranceInputHost, AddressInputDependencies,
    TrainingRideResultDependency {
    override fun viewModel(): OrderViewModel = viewModel

    /** The entrance sheet's entrance becomes the pickup's. */
    override fun getEntranceListener() = EntranceInputHost.EntranceListener {
        viewModel.reduce(OrderViewModel.OrderEvent.EntranceChanged(it))
    }

    /** The address input's pick (the pickup) goes to the model. */
    override fun getRequestSubject(): ResultCallback7<TokenItem> = ResultCallback7 { viewModel.onAddressPicked(it) }

    /** The tariff details sheet's pick goes to the model. */
    override fun getUpdates(): io.reactivex.subjects.Subject<OrderType> = viewModel.tariffUpdates

    override fun getPresenter(): NavigationContainer = navigation

    /** The training ride's end: the ride closes, back to this screen. */
    override fun getResultFlow(): ResultCallback7<UnitValue> = ResultCallback7 { viewModel.goBack() }

    /** The options sheet's changes go to the model as its OrderEvents. */
    override fun screenResults(): ScreenResults = viewModel.screenResults

    /** The price sheet's offer. */
    override fun offerPrice(price: Int, discount: Int?) =
        viewModel.reduce(OrderViewModel.OrderEvent.PriceOffered(price, discount))

    /** The route editor's destinations replace the order's. */
    override fun getOrders(): ResultCallback7<List<ItemType>> =
        ResultCallback7 { viewModel.reduce(OrderViewModel.OrderEvent.RouteReplaced(it)) }

    /** The queue the sheets are shown on (the price sheet closes through it). */
    override fun repository(): TaskQueue2 = navigation

    /** The payment sheet's pick goes to the model. */
    override fun selectedPaymentMethod(): io.reactivex.subjects.Subject<PaymentMethod> = viewModel.paymentSelections

    override fun dispose() = viewModel.dispose()

    override fun isDisposed(): Boolean = viewModel.isDisposed()
}
