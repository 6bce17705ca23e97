/*
 * Dialog button action: emits on the fragment's startStopSignal and then dismisses the dialog.
 */
package unnamed

import kotlin.Function0

class StartTestOrderAction constructor(
  private val dialog: ErrorDialog,
  private val fragment: DriverOrdersFragment
) : Function0<Unit> {
  override fun invoke(): Unit = fragment.startStopSignal.accept(Unit).also { dialog.dismiss() }
  }
