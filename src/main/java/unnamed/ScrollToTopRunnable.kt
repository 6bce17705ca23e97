/*
 * Scrolls the given RecyclerView to adapter position 0 each time it runs.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopRunnable(private val view: RecyclerView) : Runnable {
    override fun run() {
        view.scrollToPosition(0)
    }
}
