package unnamed

import android.graphics.Rect
import android.view.View

class InsetsPaddingListener(private val view: View): InsetsListener {

    /**
     * Horizontal padding is kept; top and bottom are replaced by the insets.
     */
    override fun subscribe(rect: Rect) {
        view.setPadding(
            view.paddingLeft,
            rect.top,
            view.paddingRight,
            rect.bottom
        )
    }
}
