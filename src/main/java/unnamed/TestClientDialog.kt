package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The dialog a test client sees before ordering (CreateOrderFragment.showTestClientDialog): a title,
 * a message and one positive button whose listener the screen sets.
 */
class TestClientDialog(context: Context) : AlertDialog(context) {
    private var positiveListener: (() -> Unit)? = null

    init {
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            positiveListener?.invoke()
        }
    }

    fun setMessage(message: String) = super.setMessage(message)

    /** Runs on each tap of the positive button (the dialog stays until the listener dismisses it). */
    fun setPositiveListener(listener: () -> Unit) {
        positiveListener = listener
    }
}
