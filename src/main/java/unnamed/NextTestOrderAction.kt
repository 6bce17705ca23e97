/*
 * Dialog button action: emits on the fragment's nextSignal and then dismisses the dialog.
 */
package unnamed

import kotlin.Function0

class NextTestOrderAction constructor(
  private val dialog: ErrorDialog,
  private val fragment: DriverOrdersFragment
) : Function0<Unit> {
  override fun invoke(): Unit = fragment.nextSignal.accept(Unit).also { dialog.dismiss() }
  }
