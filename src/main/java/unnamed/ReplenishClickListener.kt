package unnamed

import android.content.DialogInterface

/** The not-enough-money dialog's replenish button: opens the ways of adding funds. */
class ReplenishClickListener(private val fragment: OrderDetailsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.findDependency<SessionStateSource>().taskQueue.enqueue(ScreenWaysAddingFunds())
    }
}
