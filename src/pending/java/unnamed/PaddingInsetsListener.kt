package unnamed

import android.graphics.Rect
import android.view.View

class PaddingInsetsListener(val view: View) : InsetsListener {
    override fun onInsetsChanged(padding: Rect) {
        view.apply {
            // Only top and bottom follow the insets; left and right keep their current padding.
            setPadding(paddingLeft, padding.top, paddingRight, padding.bottom)
        }
    }
}
