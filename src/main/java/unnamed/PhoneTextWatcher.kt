/*
 * Sends the full text of the field to the given subject after each change, and a null editable is
 * sent as an empty string.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(val subject: TypedSupplier<String>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun afterTextChanged(editable: Editable?) {
        val phone = editable ?.toString().orEmpty()
        subject.emit(phone)
    }
}
