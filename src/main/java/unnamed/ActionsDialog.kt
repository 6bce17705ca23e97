/*
 * Builds a dialog with one button per item, showing the item's label, icon and icon tint. Clicking
 * a button passes that item's key to onSelected and then closes the dialog. Each button is
 * inflated from a one-button layout and put at the top of the actions layout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R

class ActionsDialog<Id>(
    context: Context,
    items: List<IconItem<Id>>,
    onSelected: (Id) -> Unit
) : BaseDialog(context, 0) {

    init {
        // An empty list throws IllegalArgumentException before any content view is set.
        require(items.isNotEmpty())

        setContentView(R.layout.dialog_actions)

        // Walked backwards because every button is inserted at the top of the layout
        for (item in items.asReversed()) {
            findViewById<LinearLayout>(R.id.actionsLayout)!!
                .let {
                    // Inflating with attachToRoot false gives the button its layout params from
                    // the parent without attaching it; it is added at index 0 below.
                    LayoutInflater.from(it.context)
                        .inflate(R.layout.view_action, it, false) as MaterialButton
                }
                .apply {
                    setText(item.labelRes)
                    setIconResource(item.iconRes)
                    setIconTintResource(item.colorRes)
                    setOnClickListener {
                        onSelected(item.key)
                        dismiss()
                    }
                }
                .also {
                    findViewById<LinearLayout>(R.id.actionsLayout)!!.addView(it, 0)
                }
        }
    }
}
