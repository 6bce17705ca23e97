package unnamed

import android.view.View

/** A rate-reason chip: selects or unselects its reason (render sets the chips from the state). */
class ChipClickListener(private val reason: String, private val fragment: DriverOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModelProvider.get().inputs.onResult(DriverOrderWish.ToggleRateReason(reason))
    }
}
