/*
 * Inflates view_order_history into the given parent, which must be a ViewGroup; the id is ignored.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class OrderHistoryViewFactory(@Suppress("UNUSED_PARAMETER") id: Int) : Function1<ViewGroup, View> {
    override fun invoke(parent: Any?): Any? = (parent as ViewGroup).inflate<View>(R.layout.view_order_history)
}
