/*
 * Binds an enum field cell. It sets the title and shows the error text only when an error exists.
 * It then fills the radio group with one button per available value and checks the button whose
 * value matches the field's current value. Buttons are built only while the group is empty, so
 * repeat binds keep the existing buttons.
 */
package unnamed

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.vtaxi.app.R

internal class EnumRadioBinder(val parentBinder: EnumFieldParent, val item: ItemViewHolder<*>) : (List<Any?>) -> Unit {

    override fun invoke(payload: List<Any?>) {
        val cellItem = item.item as EnumField
        item.view.findViewById<TextView>(R.id.titleText).setTextIfChanged(cellItem.title)
        item.view.findViewById<TextView>(R.id.errorText).isVisible = cellItem.error != null
        item.view.findViewById<TextView>(R.id.errorText).setTextIfChanged(cellItem.error?.resolve(item.context))
        // A Remote value clears the group, so the buttons are rebuilt and the remote selection is
        // checked again. A Local value keeps the current buttons and their checked state.
        if (cellItem.value is Either.Remote) {
            item.view.findViewById<RadioGroup>(R.id.enumList).removeAllViews()
        }
        if (item.view.findViewById<RadioGroup>(R.id.enumList).childCount == 0) {
            cellItem.availableValues.forEach {
                val button = item.view.findViewById<RadioGroup>(R.id.enumList)
                    .inflate<RadioButton, ViewGroup>(R.layout.view_registration_cell_radio_button)
                button.tag = item.item
                button.text = it.key
                button.setOnClickListener(EnumOptionClickListener(this, it))
                item.view.findViewById<RadioGroup>(R.id.enumList).addView(button)
                // With no value, selectedValue is null, so only an option whose value is also null
                // would be checked.
                val selectedValue = when (val value = cellItem.value) {
                    is Either.Remote -> value.remote
                    is Either.Local -> value.local
                    null -> null
                }
                if (selectedValue == it.value) {
                    item.view.findViewById<RadioGroup>(R.id.enumList).check(button.id)
                }
            }
        }
    }
}
