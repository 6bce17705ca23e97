package unnamed

import android.view.View

class DrawerClickListener(
    val owner: MenuItemBinder,
    item: DrawerItem.DrawerItemType
) : View.OnClickListener {
    /**
     * Closes the drawer before reporting the bound item; the parent fragment must be a
     * DrawerHost.
     */
    override fun onClick(view: View?) {
        val host = owner.host.`this$0`
        val drawer = host.parentFragment

        val position = DrawerMenuFragment.selectedPosition
        (drawer as DrawerHost).closeDrawer()

        (owner.host.`this$0`.callback as ResultCallback7<Any>).onResult(owner.viewProvider.getItem())
    }
}
