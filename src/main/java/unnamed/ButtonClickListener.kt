/*
 * Turns a dialog button click into an event on the owning RegistrationFragment: kind 0 emits on
 * pagePrevEvents, kind 1 on pageNextEvents, and any other kind throws.
 */
package unnamed

import android.content.DialogInterface

internal class ButtonClickListener(
    private val kind: Int,
    private val owner: RegistrationFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> owner.pagePrevEvents.accept(Unit)
            1 -> owner.pageNextEvents.accept(Unit)
            else -> throw NullPointerException()
        }
    }
}
