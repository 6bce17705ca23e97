package unnamed

import com.google.android.material.progressindicator.LinearProgressIndicator

// Lowers the progress by one step per tick and closes the dialog once it reaches zero.
class ProgressCountdownRunnable(
	private val owner: OrderDetailsFragment,
	private val indicator: LinearProgressIndicator,
	private val durationMillis: Long,
) : Runnable {

	override fun run() {
		val newProgress = indicator.progress - 1

		indicator.setProgressCompat(newProgress, false)

		// durationMillis is the delay between ticks, not the total. Reaching zero dismisses
		// through dialogDelegate.
		if (newProgress > 0) {
			indicator.postDelayed(this, durationMillis)
		} else {
			owner.dialogDelegate.dismissDialog()
		}
	}
}
