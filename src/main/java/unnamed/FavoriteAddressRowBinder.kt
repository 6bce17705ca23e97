/*
 * Binds a favorite-address row from its holder's address type. The hint text and left icon follow
 * that type, the icon is tinted from the icon color selector, and the click listener gets this
 * binder. The payloads are not read, so each call redoes all of it.
 */
package unnamed

import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView

internal class FavoriteAddressRowBinder(
    val rowModel: FavoriteAddressesFragment,
    val holder: ItemViewHolder<*>
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Both casts throw if the view is not a RowView or the item is not a
        // FavoriteAddress.AddressType.
        val cellView = holder.itemView as RowView
        val context = cellView.context
        run {
            cellView.hint = context.getString(
                when (holder.item as FavoriteAddress.AddressType) {
                    FavoriteAddress.AddressType.HOME -> R.string.favorite_address_add_home_address
                    FavoriteAddress.AddressType.WORK -> R.string.favorite_address_add_work_address
                    FavoriteAddress.AddressType.OTHER -> R.string.favorite_address_add_other_address
                }
            )
            val icon = ResourcesUtil.requireDrawable(cellView.context,
                (holder.item as FavoriteAddress.AddressType).addressIconRes())
            // The icon is tinted with the color selector's default color.
            Rx.tintDrawable(icon, ColorResolver.resolveColor(cellView.context, R.color.icon_color_selector))
            cellView.leftIcon = icon
            cellView.setOnClickListener(FavoriteAddressClickListener(this@FavoriteAddressRowBinder))
        }
    }
}
