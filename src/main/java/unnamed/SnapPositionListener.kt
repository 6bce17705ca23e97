/*
 * Reports the adapter position of the view SnapHelper snaps to while scrolling. It uses
 * NO_POSITION when there is no layout manager or snap view, and calls the listener only when the
 * position changes.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPositionListener(

    val positionFinder: SnapHelper,
    val listener: BaseFragment

) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, the value of RecyclerView.NO_POSITION, so an early scroll with no snap view
     * triggers no callback.
     */
    var lastPosition = -1

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = view.layoutManager
        val findSnapView = layoutManager?.let(positionFinder::findSnapView)

        val currentPosition = if (layoutManager != null && findSnapView != null) {
            layoutManager.getPosition(findSnapView)
        } else {
            RecyclerView.NO_POSITION
        }

        if (lastPosition != currentPosition) {
            (listener as OnSnapPositionChangeListener).onPositionChanged(currentPosition)

            lastPosition = currentPosition
        }
    }
}
