/*
 * Builds each tariff details page by inflating its fixed layout into the given parent.
 */
package unnamed

import android.view.View
import kotlin.Function1
import android.view.ViewGroup
import com.vtaxi.app.R

class DetailsTariffViewFactory(id: Int) : Function1<ViewGroup, View> {
    override fun invoke(p1: ViewGroup): View = p1.inflate(R.layout.screen_details_tariff, false)
}
