package unnamed

import android.view.View
import androidx.core.os.bundleOf

/**
 * The order's menu button: a sheet of the driver's actions. Calling the operator asks the backend
 * for a call back (the feature's CallOperator), then shows the operator dialog; on the way the
 * order can be cancelled, during the trip a paid stop started. An accepted order's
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
        lateinit var dialog: DriverActionsDialog
        dialog = DriverActionsDialog(fragment.requireContext(), actions) { action ->
            dialog.dismiss()
            val wish = when (action) {
                DriverActionsDialog.DriverAction.CALL_TO_OPERATOR -> DriverOrderWish.CallOperator
                DriverActionsDialog.DriverAction.CANCEL_ORDER -> DriverOrderWish.CancelOrder
                DriverActionsDialog.DriverAction.PAID_STOP -> DriverOrderWish.PaidStop
                else -> null
            }
            if (wish != null) fragment.viewModelProvider.get().inputs.onResult(wish)
            if (action == DriverActionsDialog.DriverAction.CHANGE_ROUTE && order != null) {
                fragment.findDependency<Stateful>().router().enqueue(ChangeRouteFragment().apply {
                    arguments = bundleOf(
                        "ORDER_ID" to order.id, "PROJECT" to order.project,
                        "PRICE" to amountOf(order.payment), "ADDRESSES" to order.route.addresses.toTypedArray()
                    )
                })
            }
        }
        dialog.show()
    }
}
