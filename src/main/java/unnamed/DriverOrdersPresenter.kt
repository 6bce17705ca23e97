package unnamed

import android.os.Bundle

/**
 * The driver training's order list (DriverOrdersFragment): shows the test orders and walks the
 * driver through the training's first steps. The start dialog comes first; its button brings the
 * message about the test orders, whose button leaves the driver at the list. A tap on an order
 * opens its details (the bidding step) over the list; the feed's other controls (pages, balance,
 * filter, sorting, bookings, toolbar) only say that they are not available on a test ride.
 * The step is kept while the presenter lives, so the screen coming back shows where it was.
 */
class DriverOrdersPresenter(
    private val testOrders: List<DistancedFreeOrder>,
    private val router: TaskQueue2
) : StateHost<DriverOrdersPresenter.State, CheckoutView> {

    enum class Step { START, TEST_ORDERS, ORDERS }

    /** The orders on the first page and the training's step. */
    data class State(val orders: List<DistancedFreeOrder>, val step: Step)

    var state = State(testOrders, Step.START)
        private set

    override fun render(view: CheckoutView): Startable {
        val subscriptions = CompositeDisposable()
        view.render(state)
        when (state.step) {
            Step.START -> view.showLoading()
            Step.TEST_ORDERS -> view.showTestOrdersMessage()
            Step.ORDERS -> Unit
        }
        view.stores?.let { starts ->
            subscriptions.add(starts.listen {
                state = state.copy(step = Step.TEST_ORDERS)
                DispatchAction(0, view).invoke(UnitValue.INSTANCE)
            })
        }
        view.cart?.let { nexts ->
            subscriptions.add(nexts.listen { state = state.copy(step = Step.ORDERS) })
        }
        view.addresses?.let { others ->
            subscriptions.add(others.listen { DispatchAction(1, view).invoke(UnitValue.INSTANCE) })
        }
        view.deliveryDates?.let { taps ->
            subscriptions.add(taps.listen { openDetails(it) })
        }
        return subscriptions
    }

    /** The order's details with its bidding, given the order and the distance to its pickup. */
    private fun openDetails(order: DistancedFreeOrder) {
        val arguments = Bundle()
        arguments.putParcelable("ORDER", order.order)
        arguments.putParcelable("DISTANCE_TO_ORDER", order.distance)
        val details = TrainingOrderDetailsFragment()
        details.arguments = arguments
        router.enqueue(details)
    }
}

/** The training list's component: its presenter, kept for the screen's scope. */
class DriverOrdersComponentImpl(private val presenter: DriverOrdersPresenter) {
    fun presenter(): DriverOrdersPresenter = presenter
}
