/*
 * Shows a bottom-sheet dialog listing the driver actions the caller passes in, in that order, each
 * built from its own layout with an icon, tint and title taken from the DriverAction entry.
 * Tapping an action calls onActionClick with that action. The dialog does not dismiss itself, so
 * closing it is left to the callback's owner. Each action gets weight 1 with zero width, so the
 * actions split the list's space equally, with a 16dp end margin between neighbours.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vtaxi.app.R

class DriverActionsDialog(
    context: Context,
    actions: List<DriverAction>,
    onActionClick: (DriverAction) -> Unit
) : BaseDialog(context, 0) {

    init {
        setContentView(R.layout.dialog_driver_actions)

        // The index is kept only to tell whether an action is the last one, which decides its end
        // margin.
        actions.forEachIndexed { index, action ->
            findViewById<LinearLayout>(R.id.actionsList)!!.inflate<FrameLayout, ViewGroup>(R.layout.view_dialog_driver_actions_action) {
                // This runs once per action, so the sheet is set to expanded whenever at least one
                // action is shown; with an empty list it is never set.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                findViewById<AppCompatImageView>(R.id.actionImage)!!.setImageResource(action.iconRes)
                // The colour is wrapped in a single-colour state list, so the icon has the same
                // tint in every view state.
                ImageViewCompat.setImageTintList(
                    findViewById<AppCompatImageView>(R.id.actionImage)!!,
                    ColorStateList.valueOf(ColorResolver2.getColor(context, action.backgroundColorRes))
                )
                findViewById<TextView>(R.id.actionText)!!.setText(action.titleRes)
                setOnClickListener { onActionClick(action) }
                // Zero width plus weight 1 makes the actions share the row equally; the new params
                // replace those from inflation, so the margin below is set on them.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                // Every action except the last one keeps a gap to its neighbour
                val marginEnd = if (index != actions.size - 1) this.context.dpToPx(16) else 0
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Layout is requested only when the margin changes, so a tile whose margin already
                // matches costs no extra layout pass.
                if (params.marginEnd != marginEnd) {
                    params.marginEnd = marginEnd
                    requestLayout()
                }
                this@DriverActionsDialog.findViewById<LinearLayout>(R.id.actionsList)!!.addView(this)
            }
        }
    }

    /**
     * Each entry bundles the drawable, colour and string resources for one action tile.
     */
    enum class DriverAction(
        @DrawableRes val iconRes: Int,
        @ColorRes val backgroundColorRes: Int,
        @StringRes val titleRes: Int
    ) {
        CALL_TO_OPERATOR(R.drawable.ic_headset_24, R.color.action_bg_call_to_operator, R.string.driver_action_call_to_operator),
        CANCEL_ORDER(R.drawable.ic_close_24, R.color.action_bg_cancel_order, R.string.driver_action_cancel_order),
        PAID_STOP(R.drawable.ic_stop_24, R.color.action_bg_paid_stop, R.string.driver_action_paid_stop),
        CHANGE_ROUTE(R.drawable.ic_change_route_24, R.color.action_bg_change_route, R.string.driver_action_change_route),
        ADDRESS_BY_MAP(R.drawable.ic_map_24, R.color.action_bg_address_by_map, R.string.driver_action_address_by_map),
        ADDRESS_BY_INPUT(R.drawable.ic_typing_24, R.color.action_bg_address_by_input, R.string.driver_action_address_by_input),
        ADDRESS_BY_MY_LOCATION(R.drawable.ic_navigation_24, R.color.action_bg_address_by_my_location, R.string.driver_action_address_by_my_location)
    }
}
