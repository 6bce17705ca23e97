/*
 * Handles three OrderDetailsFragment clicks chosen by kind: 0 dials the phone number stored in the
 * clicked view's tag, 1 hides the map and emits arrivalSubject, and 2 emits mapReadySubject; any
 * other kind throws.
 */
package unnamed

import android.view.View
import com.vtaxi.app.R
import ru.syrelio.view.TouchInterceptorMapView

class OrderDetailsClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		val screen = owner
		when (kind) {
			// A missing or non-String tag makes the click do nothing.
			0 -> {
				(view.tag as? String)?.let { phone ->
					(screen as OrderDetailsFragment).let { fragment ->
						dialPhone(fragment.requireActivity(), phone, fragment.requireView())
					}
				}
			}
			1 -> {
				(screen as OrderDetailsFragment).let { fragment ->
					fragment.requireView().findViewById<View>(R.id.mapView).visibility = View.INVISIBLE
					fragment.arrivalSubject.emit(Unit)
				}
			}
			2 -> {
				(screen as OrderDetailsFragment).mapReadySubject.emit(Unit)
			}
			else -> throw NullPointerException()
		}
	}
}
