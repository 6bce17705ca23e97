package unnamed

import io.reactivex.Observable

/**
 * The create-order screen as its model (OrderViewModel) drives it: the taps and the events of its
 * dialogs as streams, the dialogs it can be asked to show, and each state to render.
 */
interface CreateOrderView : StateView<OrderViewModel.OrderState> {
    fun getMoveToRouteClicks(): Observable<Unit>

    fun getBackPressEvents(): Observable<Unit>

    /** The "raise the price" action of the price-too-low message. */
    fun getPriorityEvents(): Observable<Unit>

    fun getCommentClicks(): Observable<Unit>

    fun getClearCommentClicks(): Observable<Unit>

    fun getPaymentClicks(): Observable<Unit>

    /** The test client dialog's go-on. */
    fun getRetryEvents(): Observable<Unit>

    /** The retry button under a failed estimate. */
    fun getRetryClicks(): Observable<Unit>

    fun getPriceClicks(): Observable<Unit>

    fun getRealOrderEvents(): Observable<Unit>

    fun getCreateOrderClicks(): Observable<Unit>

    fun getTestOrderEvents(): Observable<Unit>

    fun getSettingsClicks(): Observable<Unit>

    /** The "top up" action of the not-enough-funds message. */
    fun getSettingsEvents(): Observable<Unit>

    fun getOrderTypeEvents(): Observable<OrderType>

    /** The back button and the not-exact-address dialog's clear. */
    fun getAddStopClicks(): Observable<Unit>

    fun getFromClicks(): Observable<Unit>

    fun getToClicks(): Observable<Unit>

    fun getEntranceClicks(): Observable<Unit>

    /** The add-stop button. */
    fun getAddStopEvents(): Observable<Unit>

    fun showTestClientDialog()

    fun showNotExactAddressDialog()

    fun showOrderActionsDialog()

    fun showError(e: Throwable)

    /** Fits the map to the route. */
    fun onSelectionChanged(selection: DrawingRoute)
}
