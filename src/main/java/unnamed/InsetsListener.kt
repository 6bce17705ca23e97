/*
 * Pads the view's top and bottom by the system insets while keeping its left and right padding.
 */
package unnamed

import android.graphics.Rect
import android.view.View

internal class InsetsListener(private val view: View) : InsetsListener2 {
    override fun onInsetsChanged(insets: Rect) {
        view.setPadding(
            view.paddingLeft,
            insets.top,
            view.paddingRight,
            insets.bottom
        )
    }
}
