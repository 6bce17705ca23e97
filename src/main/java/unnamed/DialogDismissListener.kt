/*
 * When the dialog is dismissed, removes the pending countdown runnable from the indicator, so it
 * stops reposting itself and no longer closes dialogs.
 */
package unnamed

import android.content.DialogInterface
import com.google.android.material.progressindicator.LinearProgressIndicator

class DialogDismissListener(private val indicator: LinearProgressIndicator, private val runnable: ProgressCountdownRunnable) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface) {
		indicator.removeCallbacks(runnable)
	}
}
