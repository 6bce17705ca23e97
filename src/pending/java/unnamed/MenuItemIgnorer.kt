package unnamed

import android.view.MenuItem

/**
 * Drops the clicked item so the mapped stream emits bare Unit.
 */
object MenuItemIgnorer : Function1<MenuItem, Unit> {
    override fun invoke(p1: MenuItem) {}
}
