package unnamed

import android.view.View
import androidx.core.os.bundleOf

/**
 * The order's menu button: a sheet of the driver's actions. Calling the operator asks the backend
 * for a call back (the feature's CallOperator), then shows the operator dialog. An accepted order's
 * route can be changed: the route change screen opens over the main screen.
 */
class OrderMenuListener(
    private val fragment: DriverOrderFragment,
    private val state: DriverOrderFeature.State
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (state.orderState == null) return
        val order = state.order as? AcceptedOrder
        val actions = listOfNotNull(
            DriverActionsDialog.DriverAction.CALL_TO_OPERATOR,
            DriverActionsDialog.DriverAction.CHANGE_ROUTE.takeIf { order != null }
        )
        lateinit var dialog: DriverActionsDialog
        dialog = DriverActionsDialog(fragment.requireContext(), actions) { action ->
            dialog.dismiss()
            if (action == DriverActionsDialog.DriverAction.CALL_TO_OPERATOR) {
                fragment.viewModelProvider.get().inputs.onResult(DriverOrderWish.CallOperator)
            }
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
