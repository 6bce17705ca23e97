/*
 * Routes a click to the receiver fragment's listener: id 0 calls onMenuClick, id 1 calls
 * onMyLocationClick, and any other id throws NullPointerException.
 */
package unnamed

import android.view.View

internal class ClickDispatcher2(
    private val id: Int,
    private val receiver: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> ((receiver as MapScreenFragment).listener as OnMenuClickListener).onMenuClick()
            1 -> ((receiver as MapScreenFragment).listener as OnMyLocationClickListener).onMyLocationClick()
            else -> throw NullPointerException()
        }
    }
}
