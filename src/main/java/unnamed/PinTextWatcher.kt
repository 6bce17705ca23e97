package unnamed

import android.text.Editable
import android.text.TextWatcher
import ru.syrelio.ui.kit.PinCodeView

/**
 * Shows typed digits in the pin code view's boxes and reports the code to its listener.
 */
class PinTextWatcher(private val view: PinCodeView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val code = s?.toString() ?: ""
        view.fillPinBoxes(code)
        view.pinCodeChangedListener?.invoke(code)
    }
}
