package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The training screens' other names for the same dialog. */
typealias ErrorDialog = MessageDialog
typealias ConfirmDialog = MessageDialog

/**
 * A message with one button, as the driver training shows its steps: the screen sets the message,
 * the button's text and what a tap does (the listener usually passes the step on, then dismisses).
 */
class MessageDialog(context: Context) : AlertDialog(context) {
    private var buttonListener: (() -> Unit)? = null

    init {
        setCancelable(false)
    }

    fun setMessage(message: String) = super.setMessage(message)

    fun setMessageText(message: String) = setMessage(message)

    /** Set before show(): the one button's text. */
    fun setButtonText(text: String) {
        setButton(BUTTON_POSITIVE, text) { _, _ -> buttonListener?.invoke() }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        buttonListener = listener
    }

    fun setOnButtonClick(listener: () -> Unit) = setOnButtonClickListener(listener)
}
