/*
 * Builds the RecyclerView adapter for the registration form. Each item type gets a binding that
 * pairs an ItemTypeMatcher with a CellInflater for its layout and with a setup block. The block
 * wires listeners and input filters on a new holder, and holder.bind registers what refreshes the
 * views from the current item. User input flows back out through the passed relays and callbacks:
 * text edits go out as (field id, text) pairs, and taps send the chosen car, vehicle type, enum
 * field, avatar or image cell. Text-like cells keep their watchers only while attached, so
 * off-screen views report no edits.
 */
package unnamed

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.vtaxi.app.R

object RegistrationAdapterFactory {

    @JvmStatic
    fun createRegistrationAdapter(
        onDocumentCallback: EventRelay<Pair<Int, String>>,
        onCarCallback: EventRelay<Int>,
        onAvatarCallback: (AvatarState) -> Unit,
        onImagePicked: (ImageCell) -> Unit,
        onCarSelected: EventRelay<CarValue>,
        onVehicleTypeSelected: EventRelay<VehicleType>,
        onEnumSelected: EventRelay<Pair<Int, String>>
    ): ItemAdapter<Any> {
        // areContentsTheSame uses equals, so any changed field makes DiffUtil rebind the item.
        // Combined with areItemsTheSame, a cell that keeps its id but changes content is reported
        // as a change, not as a removal plus an insertion.
        val itemCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            // cells are matched by their id, everything else by equality
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem !is Cell<*> || newItem !is Cell<*>) oldItem == newItem
                else oldItem.id == newItem.id
            }
        }

        // The diff callback comes first, then one binding per item type. Each matcher's type fits
        // the layout its inflater id selects, e.g. MODEL_ROW (VehicleFieldState) with CellInflater
        // 5 and view_model_row.
        return ItemAdapter(
            itemCallback,
            ItemBinding(ItemTypeMatcher.MODEL_ROW, CellInflater(5, R.layout.view_model_row)) { holder: ItemViewHolder<VehicleFieldState> ->
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    // The click listener reads holder.getItem() when tapped, so it always reports the
                    // currently bound row's type.
                    holder.itemView.setOnClickListener { onVehicleTypeSelected.accept(holder.getItem().type) }
                }
            },
            ItemBinding(ItemTypeMatcher.STRING_ROW, CellInflater(6, R.layout.view_registration_header), StringItemBinder),
            ItemBinding(ItemTypeMatcher.AVATAR_CELL, CellInflater(7, R.layout.view_registration_cell_avatar)) { holder: ItemViewHolder<AvatarState> ->
                holder.itemView.findViewById<ImageView>(R.id.avatarImage).setOnClickListener { onAvatarCallback(holder.getItem()) }
                // The avatar click listener is set once per holder and reads holder.getItem() when
                // tapped, so it follows rebinding.
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    holder.itemView.findViewById<ImageView>(R.id.avatarImage).setImageURI(holder.getItem().uri)
                }
            },
            ItemBinding(ItemTypeMatcher.TEXT_CELL, CellInflater(8, R.layout.view_registration_cell_text)) { holder: ItemViewHolder<TextItem> ->
                val lengthFilter = InputFilter { source, _, _, dest, dstart, dend ->
                    if (dest.length - (dend - dstart) + source.length > holder.getItem().maxLength) "" else null
                }
                val digitsFilter = InputFilter { source, _, _, _, _, _ ->
                    if (holder.getItem().digitsOnly) source.filter { it.isDigit() } else null
                }
                // Filters are appended to those from the layout and run in order, so the length
                // check sees the raw input before non-digits are stripped. With maxLength 4, text
                // "ABCD", one character selected (dend - dstart = 1) and "xy" pasted, 4 - 1 + 2 =
                // 5 > 4. The whole paste is then replaced by an empty result rather than trimmed.
                // Both filters read holder.getItem() on each change, so they follow the item
                // currently bound.
                holder.itemView.findViewById<TextInputEditText>(R.id.textInput).apply { filters = filters + lengthFilter }
                holder.itemView.findViewById<TextInputEditText>(R.id.textInput).apply { filters = filters + digitsFilter }
                // Reports every edit made while attached, including text set in code, as (field
                // id, full text).
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        onDocumentCallback.accept(Pair(holder.getItem().id, s.toString()))
                    }
                }
                // Losing focus sends the current text once more, even if the watcher already sent
                // it.
                holder.itemView.findViewById<TextInputEditText>(R.id.textInput).setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) onDocumentCallback.accept(Pair(holder.getItem().id, (view as EditText).text.toString()))
                }
                // The watcher lives only between attach and detach, so text changes while the
                // holder is off screen are not reported.
                holder.setAttachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.textInput).addTextChangedListener(textWatcher) }
                holder.setDetachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.textInput).removeTextChangedListener(textWatcher) }
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    // Set only when it differs: the watcher would report the same text back as an edit,
                    // which drops the field's remark.
                    if (holder.itemView.findViewById<TextInputEditText>(R.id.textInput).text.toString() != (holder.getItem().text ?: "")) {
                        holder.itemView.findViewById<TextInputEditText>(R.id.textInput).setText(holder.getItem().text)
                    }
                    // The server's remark on the field (ApplyErrors).
                    holder.itemView.findViewById<TextInputEditText>(R.id.textInput).error = holder.getItem().error?.resolve(holder.itemView.context)
                }
            },
            ItemBinding(ItemTypeMatcher.DATE_CELL, CellInflater(0, R.layout.view_registration_cell_date)) { holder: ItemViewHolder<DateFormField> ->
                val dateInput = holder.itemView.findViewById<TextInputEditText>(R.id.dateInput)
                // The mask calls this on every change. Only a completely filled date is sent, in
                // its formatted form with the dots.
                val valueListener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                        if (maskFilled) onDocumentCallback.accept(Pair(holder.getItem().id, formattedValue))
                    }
                }
                // The mask is two digits, a dot, two digits, a dot and four digits, with no
                // alternative formats and no custom notations. It is tied to dateInput and
                // forwards values to valueListener.
                val maskListener = MaskedTextChangedListener(
                    "[00]{.}[00]{.}[0000]",
                    emptyList(),
                    emptyList<Any>(),
                    AffinityCalculationStrategy.WHOLE_STRING,
                    true,
                    false,
                    dateInput,
                    null,
                    valueListener
                )
                // Limits keystrokes to digits and the dot, which the mask formats.
                holder.itemView.findViewById<TextInputEditText>(R.id.dateInput).keyListener = DigitsKeyListener.getInstance("0123456789.")
                // Unlike valueListener, this sends the raw text on focus loss even when the date
                // is incomplete, e.g. "12.0".
                holder.itemView.findViewById<TextInputEditText>(R.id.dateInput).setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) onDocumentCallback.accept(Pair(holder.getItem().id, (view as EditText).text.toString()))
                }
                // Same attach-only lifetime as the text cell's watcher.
                holder.setAttachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.dateInput).addTextChangedListener(maskListener) }
                holder.setDetachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.dateInput).removeTextChangedListener(maskListener) }
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    // This is set on every bind, without the equality check the text cells use.
                    // While the view is attached, the mask listener sees the text and, if it fills
                    // the mask, sends it back through onDocumentCallback.
                    holder.itemView.findViewById<TextInputEditText>(R.id.dateInput).setText(holder.getItem().text)
                }
            },
            ItemBinding(ItemTypeMatcher.IMAGE_CELL, CellInflater(1, R.layout.view_registration_cell_image)) { holder: ItemViewHolder<ImageCell> ->
                holder.itemView.findViewById<MaterialButton>(R.id.selectImageButton).setOnClickListener { onImagePicked(holder.getItem()) }
                // Both the button and the image report the currently bound cell.
                holder.itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener { onImagePicked(holder.getItem()) }
                holder.bind {
                    // The field's title (the image cell holds it as its description).
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().description
                    holder.itemView.findViewById<ImageView>(R.id.imageView).setImageURI(holder.getItem().uri)
                }
            },
            ItemBinding(ItemTypeMatcher.CAR_NUMBER_CELL, CellInflater(2, R.layout.view_registration_cell_car_number)) { holder: ItemViewHolder<CarNumber> ->
                val lettersAndDigitsFilter = InputFilter { source, _, _, _, _, _ -> source.filter { it.isLetterOrDigit() } }
                // Order matters: non-alphanumerics are dropped first, then AllCaps upper-cases the
                // rest. Typing "ab-12" becomes "AB12".
                holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).apply { filters = filters + lettersAndDigitsFilter }
                holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).apply { filters = filters + InputFilter.AllCaps() }
                // Same reporting scheme as the text cell: edits while attached, and the text again
                // on focus loss, both as (field id, text).
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        onDocumentCallback.accept(Pair(holder.getItem().id, s.toString()))
                    }
                }
                holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) onDocumentCallback.accept(Pair(holder.getItem().id, (view as EditText).text.toString()))
                }
                holder.setAttachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).addTextChangedListener(textWatcher) }
                holder.setDetachCallback { holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).removeTextChangedListener(textWatcher) }
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    // Set only when it differs: the watcher would report the same text back as an edit,
                    // which drops the field's remark.
                    if (holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).text.toString() != (holder.getItem().text ?: "")) {
                        holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).setText(holder.getItem().text)
                    }
                    // A null error clears any error shown before.
                    holder.itemView.findViewById<TextInputEditText>(R.id.carNumberInput).error = holder.getItem().error?.resolve(holder.itemView.context)
                }
            },
            ItemBinding(ItemTypeMatcher.CAR_CELL, CellInflater(3, R.layout.view_registration_cell_car)) { holder: ItemViewHolder<CarValue> ->
                holder.itemView.setOnClickListener { onCarSelected.accept(holder.getItem()) }
                // The row click, set once per holder, sends the whole current CarValue.
                holder.bind {
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                }
            },
            ItemBinding(ItemTypeMatcher.ENUM_CELL, CellInflater(4, R.layout.view_registration_cell_enum)) { holder: ItemViewHolder<EnumField> ->
                holder.bind {
                    // For the value line below: with availableValues {"Sedan" to "sedan"} and text
                    // "sedan", it shows "Sedan". With no matching value, valueText is set to null.
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = holder.getItem().title
                    // The picked option's title: availableValues maps each title to the value sent.
                    holder.itemView.findViewById<TextView>(R.id.valueText).text = holder.getItem().availableValues.entries.firstOrNull { it.value == holder.getItem().text }?.key
                    // Set inside bind, so each rebind replaces the listener. It sends the field id
                    // with the field's title, not the picked value.
                    holder.itemView.setOnClickListener { onEnumSelected.accept(Pair(holder.getItem().id, holder.getItem().title)) }
                }
            },
            loadingState(),
            errorState()
        )
    }

}
