/*
 * Maps a click to the OrderAction held in the tag of the primary (kind 0) or secondary (kind 1)
 * action button, or to null; any other kind throws.
 */
package unnamed

import ru.syrelio.ui.kit.LoaderButton
import com.vtaxi.app.R

class ActionButtonTagProvider(private val kind: Int, private val owner: Any) : (Unit) -> OrderAction? {
	override fun invoke(click: Unit): OrderAction? {
		val screen = owner
		return when (kind) {
			0 -> (screen as OrderDetailsFragment).requireView().findViewById<LoaderButton>(R.id.primaryActionButton).tag as? OrderAction
			1 -> (screen as OrderDetailsFragment).requireView().findViewById<LoaderButton>(R.id.secondaryActionButton).tag as? OrderAction
			else -> throw NullPointerException()
		}
	}
}
