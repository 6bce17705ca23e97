package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.vtaxi.app.R

/**
 * Keeps the map's padding on the create-order screen's layout (CreateOrderFragment): on each layout
 * of the root, the top padding is the root's (the status bar inset) and the bottom one the height
 * of the content sheet, so the route stays in the visible part of the map.
 */
class LayoutChangeListener(
    private val fragment: Fragment,
    private val map: CarouselView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val content = fragment.view?.findViewById<View>(R.id.contentLayout) ?: return
        map.setPadding(0, v.paddingTop, 0, content.height)
    }
}
