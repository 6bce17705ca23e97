package unnamed

import android.view.View

/** The paid-waiting offer's buttons: 0 yes, 1 no. The state closes the dialog. */
class WaitingDialogClickListener(private val button: Int, private val fragment: DriverOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModelProvider.get().inputs.onResult(DriverOrderWish.AnswerWaiting(button == 0))
    }
}
