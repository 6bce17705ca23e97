/*
 * Inflates the add-card row layout into the given parent.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class AddCardViewFactory(id: Int) : (ViewGroup) -> View {
    override fun invoke(p1: ViewGroup): View = p1.inflate(R.layout.view_add_card, false)
}
