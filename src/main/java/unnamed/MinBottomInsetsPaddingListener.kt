/*
 * Pads a view to the window insets: the top inset goes on top and the bottom inset less minBottom
 * goes at the bottom.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class MinBottomInsetsPaddingListener(
    private val view: View,
    private val minBottom: Int,
) : InsetsListener2 {

    override fun onInsetsChanged(insets: Rect) {
        val bottom = insets.bottom - minBottom
        view.setPadding(
            view.paddingLeft,
            insets.top,
            view.paddingRight,
            if (bottom >= 0) bottom else insets.bottom
        )
    }
}
