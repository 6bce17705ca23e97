/*
 * A menu item handler that ignores every item.
 */
package unnamed

import android.view.MenuItem

internal object NoOpMenuItemHandler : (MenuItem) -> Unit {

    override fun invoke(item: MenuItem) {}
}
