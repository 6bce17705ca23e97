/*
 * Copies the top and bottom insets into the view's padding and keeps its current left and right
 * padding.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class PaddingListener(val view: View) : InsetsListener2 {

    override fun onInsetsChanged(rect: Rect) {
        view.setPadding(
            view.paddingLeft,
            rect.top,
            view.paddingRight,
            rect.bottom
        )
    }
}
