package unnamed

import android.content.Intent
import java.io.IOException

/**
 * The active-order screen as its feature sees it (DriverOrderFragment): the taps and dialog
 * answers as streams, and what the feature asks the screen to show or start.
 */
interface DriverOrderView : StateView<Any?> {
    fun actionClicks(): EventStream<Unit>
    fun callClicks(): EventStream<Unit>
    fun chatClicks(): EventStream<Unit>
    fun clientNotComeClicks(): EventStream<Unit>
    fun completeClicks(): EventStream<Unit>
    fun navigatorClicks(): EventStream<Unit>
    fun orderDetailsClicks(): EventStream<Unit>
    fun rateCommentClicks(): EventStream<Unit>
    fun rateStars(): EventStream<Int>
    fun startClicks(): EventStream<Unit>

    /** The menu's actions (DriverActionsDialog through DialogResultHandler). */
    fun closeEventsSource(): EventStream<Unit>
    fun detailsEventsSource(): EventStream<Unit>
    fun noteEventsSource(): EventStream<Unit>

    /** The navigator dialog's Google, 2GIS and Yandex buttons (NavigatorClickListener). */
    fun routeEventsSource(): EventStream<Unit>
    fun navigateEventsSource(): EventStream<Unit>
    fun confirmEventsSource(): EventStream<Unit>

    fun addressClicksSource(): EventStream<RouteInfo>
    fun commentEventsSource(): EventStream<String>
    fun completeEventsSource(): EventStream<Unit>
    fun endIconEventsSource(): EventStream<Unit>
    fun finishEventsSource(): EventStream<Unit>
    fun orderDetailsEventsSource(): EventStream<Unit>
    fun rateEventsSource(): EventStream<Unit>
    fun retryEventsSource(): EventStream<Unit>

    fun getPresenterProvider(): PresenterHolder<DriverOrderViewModel>

    fun showClientNotified(searchTime: Duration)
    fun showError(error: Throwable, isNetworkError: Boolean)
    fun showErrorSnackbar(error: Throwable, isNetworkError: Boolean)
    fun showFinishDialog()
    fun showCallOperator()
    fun showPaymentWarning()
    fun showCancelNoClient()
    fun showToast(message: String)
    fun showNavigators(project: Project?)
    fun handleFinishPayment(paymentMethod: PaymentMethod, project: Project?)
    fun openMap(point: RouteInfo)
    fun startActivityWithFallback(intent: Intent, fallbackIntent: Intent)

    /** IntentDispatcher's name for starting a navigator app (its store page as the fallback). */
    fun startNavigation(intent: Intent, fallbackIntent: Intent) = startActivityWithFallback(intent, fallbackIntent)

    /**
     * ChatRequestedAction's: the backend gave the order's chat (the project's waiting_cancel is
     * known); the screen opens the order's chat.
     */
    fun openChat(waiting: Duration)

    /** ErrorResultMapper3's and ThrowableHandler's name for showError: a failure while the order runs. */
    fun showError(error: Throwable, order: BaseOrder?) = showError(error, error is IOException || error is NetworkError)

    /** ViewStateUpdater's names: the client-not-come confirmation, the finish dialog, the navigators. */
    fun showOrderReady() = showCancelNoClient()
    fun showTransporting() = showFinishDialog()
    fun showProject(project: Project?) = showNavigators(project)
}
