package unnamed

import android.os.Bundle
import android.view.View

/**
 * The client's active order screen as ClientOrderFeature binds it: the screen's clicks, what the
 * feature asks it to show, and the state it draws (a ClientOrderFeature.State).
 */
interface ActiveOrderView {
    fun rateOrderClicks(): SubscribableSource<Unit>

    /** The star rating chosen, 1 to 5. */
    fun rateStarClicks(): SubscribableSource<Int>

    fun paymentClicks(): SubscribableSource<Unit>

    fun rateChipClicks(): SubscribableSource<RatingOption>

    fun rateCommentClicks(): SubscribableSource<Unit>

    fun routeClicks(): SubscribableSource<Unit>

    fun callClicks(): SubscribableSource<Unit>

    fun sberbankClicks(): SubscribableSource<Unit>

    fun chatClicks(): SubscribableSource<Unit>

    fun cancelOrderClicks(): SubscribableSource<Unit>

    fun carClicks(): SubscribableSource<Unit>

    fun changePriceClicks(): SubscribableSource<Unit>

    fun changePriceOfRouteClicks(): SubscribableSource<Unit>

    fun orderDetailsClicks(): SubscribableSource<Unit>

    /** Emits once the in-app review flow that requestReview started has ended. */
    fun reviewEvents(): SubscribableSource<Unit>

    fun requestReview()

    /** Emits when the change-price dialog is closed. */
    fun dismissEvents(): SubscribableSource<Unit>

    fun showChangePriceDialog()

    fun showError(throwable: Throwable)

    fun showMessage(message: String)

    fun updateRoute(f: DrawingRoute)

    /** Opens the SMS app with the message to the bank's service number. */
    fun sendSmsToService(message: String)

    fun showRouteOnMap(points: List<GeoPoint>)

    /** Called once for each new view of the screen, before any state is drawn on it. */
    fun setupViews(view: View, savedInstanceState: Bundle?)

    fun renderState(state: Any)
}
