package unnamed

import android.graphics.Rect
import android.view.View

/**
 * Keeps the horizontal padding and takes the top and bottom from the insets.
 */
class InsetsPaddingListener(private val view: View) : InsetsListener {
    override fun onInsetsChanged(rect: Rect) = view.setPadding(
        view.paddingLeft,
        rect.top,
        view.paddingRight,
        rect.bottom
    )
}
