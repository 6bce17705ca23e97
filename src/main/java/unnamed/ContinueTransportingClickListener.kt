package unnamed

import android.view.View

/** The paid-stop dialog's button: the trip goes on (the state then closes the dialog). */
class ContinueTransportingClickListener(private val fragment: DriverOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModelProvider.get().inputs.onResult(DriverOrderWish.ContinueTransporting)
    }
}
