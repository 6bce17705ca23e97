/*
 * Keeps the menu button clear of the top inset by setting its top margin to baseTopMargin plus
 * rect.top.
 */
package unnamed

import android.graphics.Rect
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_pre_create_order.*

class MenuButtonInsetsListener(
    private val owner: MapScreenFragment,
    private val baseTopMargin: Int
) : InsetsListener2 {

    override fun onInsetsChanged(rect: Rect) {
        val view = owner.menuButton as MaterialButton
        val top = baseTopMargin + rect.top
        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Layout is requested only when the margin changes; with a base of 16 and an inset of
            // 24 the margin becomes 40.
            if (topMargin != top) {
                topMargin = top
                view.requestLayout()
            }
        }
    }
}
