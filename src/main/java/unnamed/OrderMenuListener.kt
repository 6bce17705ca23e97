package unnamed

import android.view.View
import androidx.core.os.bundleOf

/**
 * The order's menu button: a sheet of the driver's actions, kept as the screen's pending dialog;
 * DialogResultHandler closes it and hands the pick to the screen's streams, which the feature
 * reads. Calling the operator asks the backend for a call back, then shows the operator dialog; on
 * the way the order can be cancelled, during the trip a paid stop started. An accepted order's
 * route can be changed: the route change screen opens over the main screen.
 */
class OrderMenuListener(
    private val fragment: DriverOrderFragment,
    private val state: DriverOrderFeature.State
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (state.orderState == null) return
        val order = state.order as? AcceptedOrder
        val status = state.orderState.status
        val actions = listOfNotNull(
            DriverActionsDialog.DriverAction.CALL_TO_OPERATOR,
            DriverActionsDialog.DriverAction.CANCEL_ORDER.takeIf { state.isCancelAvailable && state.isCancelEnabled },
            DriverActionsDialog.DriverAction.PAID_STOP.takeIf {
                status == DriverOrderFeature.State.OrderState.Status2.TRANSPORTING && order?.state != AcceptedOrder.OrderState.PAID_STOP
            },
            DriverActionsDialog.DriverAction.CHANGE_ROUTE.takeIf { order != null }
        )
        val dialog = DriverActionsDialog(fragment.requireContext(), actions) { DialogResultHandler(fragment).invoke(it) }
        fragment.pendingDialog = dialog
        dialog.show()
    }
}

/** The menu's route change (DialogResultHandler's note event): the route change screen over the main screen. */
fun openChangeRoute(fragment: DriverOrderFragment, order: AcceptedOrder) {
    fragment.findDependency<Stateful>().router().enqueue(ChangeRouteFragment().apply {
        arguments = bundleOf(
            "ORDER_ID" to order.id, "PROJECT" to order.project,
            "PRICE" to amountOf(order.payment), "ADDRESSES" to order.route.addresses.toTypedArray()
        )
    })
}
