package unnamed

import android.view.View

/**
 * The order's menu button: a sheet of the driver's actions. Calling the operator is the one the
 * backend serves now; a tap closes the sheet and shows the operator dialog.
 */
class OrderMenuListener(
    private val fragment: DriverOrderFragment,
    private val state: DriverOrderFeature.State
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (state.orderState == null) return
        val actions = listOf(DriverActionsDialog.DriverAction.CALL_TO_OPERATOR)
        lateinit var dialog: DriverActionsDialog
        dialog = DriverActionsDialog(fragment.requireContext(), actions) { action ->
            dialog.dismiss()
            if (action == DriverActionsDialog.DriverAction.CALL_TO_OPERATOR) fragment.showCallOperator()
        }
        dialog.show()
    }
}
