package unnamed

import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView

internal class FavoriteAddressRowBinder(
    val rowModel: FavoriteAddress,
    val holder: ItemViewHolder
) : Function1<List<Any?>, Unit> {

    override fun invoke(payloads: List<Any?>) {
        val cellView = holder.itemView as RowView
        val context = cellView.context
        run {
            cellView.hint = context.getString(
                when (holder.item as SavedAddress.AddressType) {
                    SavedAddress.AddressType.HOME -> R.string.favorite_address_add_home_address
                    SavedAddress.AddressType.WORK -> R.string.favorite_address_add_work_address
                    SavedAddress.AddressType.OTHER -> R.string.favorite_address_add_other_address
                }
            )
            val icon = ResourcesUtil.resolveDrawable(cellView.context,
                TaxiUtils.addressIconRes(holder.item as SavedAddress.AddressType))
            // The icon is tinted with a color selector, so it follows the row's state colors.
            icon.tintDrawable(ColorResolver.resolveColor(cellView.context, R.color.icon_color_selector))
            cellView.setLeftIcon(icon)
            // The listener gets this binder, which gives it access to both rowModel and holder.
            cellView.setOnClickListener(FavoriteAddressClickListener(this@FavoriteAddressRowBinder))
        }
    }
}
