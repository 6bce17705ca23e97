/*
 * On each insets change, sets the view's top padding to the top inset and keeps the other sides.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class TopInsetsPaddingListener(private val view: View) : InsetsListener2 {
    override fun onInsetsChanged(rect: Rect) {
        view.setPadding(view.paddingLeft, rect.top, view.paddingRight, view.paddingBottom)
    }
}
