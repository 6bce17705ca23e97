package unnamed

import android.view.View

/** A tap on the add-card row of the payment settings list: handed to the model (observeBack). */
class AddCardClickListener(private val fragment: PaymentSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.backEvents.onNext(Unit)
    }
}
